package org.colos.ejs.library;

/**
 * Stand-in for the runtime's model base class: it keeps the applet that started the model and
 * hands the run controls on to the simulation set by Simulation.setModel.
 */
public abstract class Model {
  private final LauncherApplet applet;
  Simulation simulation;

  protected Model(LauncherApplet applet) { this.applet = applet; }

  public boolean _isApplet() { return applet != null; }
  public LauncherApplet _getApplet() { return applet; }

  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _stepModel();
  /** The model's relations, run after the user changes a value in the view */
  protected void _relations() { }

  public void _play() { simulation.play(); }
  public void _pause() { simulation.pause(); }
  public void _step() { simulation.step(); }
  public void _reset() { simulation.reset(); }
  public void _initialize() { simulation.initialize(); }
  public boolean _isPlaying() { return simulation.isPlaying(); }
}
