package org.colos.ejs.library;

import java.util.HashMap;
import java.util.Map;
import javax.swing.JFrame;

/**
 * Stand-in for the web page that ran a simulation as an applet: a frame made from name=value
 * parameters, which shows the captured window of the simulation.
 */
public class LauncherApplet extends JFrame {
  private final Map<String, String> parameters = new HashMap<>();
  private JFrame captured;

  public LauncherApplet(String... nameValues) {
    for (String p : nameValues) parameters.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
    setDefaultCloseOperation(EXIT_ON_CLOSE);
  }

  public String getParameter(String name) { return parameters.get(name); }

  /** Moves the window's content into this frame and keeps the window hidden */
  public void captureWindow(Model model, String name) {
    View view = model.simulation.getView();
    captured = (JFrame) view.getComponent(name);
    setContentPane(captured.getContentPane());
    view.getConfigurableElement(name).setProperty("visible", "false");
  }

  /** args[0] is the model class, the rest are the page's name=value parameters */
  public static void main(String[] args) throws Exception {
    LauncherApplet applet = new LauncherApplet(java.util.Arrays.copyOfRange(args, 1, args.length));
    Model model = (Model) Class.forName(args[0]).getConstructor(LauncherApplet.class).newInstance(applet);
    model.simulation.initMoodle();
    applet.setSize(applet.captured.getSize()); // the page gives the applet the window's size
    applet.setVisible(true);
  }
}
