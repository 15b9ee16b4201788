/*
 * Runs the model on a Swing Timer: each tick calls _stepModel stepsPerDisplay times and then
 * refreshes the view, and reset or initialize rerun the model's start code, clear the traces and
 * refresh. The main window gets a right-click menu whose Description item opens tabbed HTML pages
 * from the codebase and whose Capture item calls videoUtil.
 */
package org.colos.ejs.library;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.swing.*;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Stand-in for the runtime's simulation: the run loop, the description window, the locale and the
 * main window's right-click menu.
 */
public abstract class Simulation {
  public VideoUtilClass videoUtil;
  public MoodleConnection moodle;
  Model model;
  private View view;
  private boolean underEjs, autoplay;
  private URL codebase;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(50, e -> step());
  private final List<Object[]> pages = new ArrayList<>();
  private final JDialog description = new JDialog((JFrame) null, "Description");
  private LocaleItem localeItem;

  /** Outside EJS, closing the main window ends the program */
  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  /** Where description pages are read */
  public void setCodebase(URL codebase) { this.codebase = codebase; }
  public void setModel(Model model) { this.model = model; model.simulation = this; }
  public View getView() { return view; }

  public void setView(View view) {
    this.view = view;
    JFrame main = (JFrame) view.getComponent(getMainWindow());
    main.setDefaultCloseOperation(underEjs ? JFrame.DISPOSE_ON_CLOSE : JFrame.EXIT_ON_CLOSE);
    JPopupMenu menu = new JPopupMenu();
    menu.add("Description").addActionListener(e -> description.setVisible(true));
    menu.add("Capture").addActionListener(e -> videoUtil.capture(this));
    ((JComponent) main.getContentPane()).setComponentPopupMenu(menu);
  }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    view.reset();
    view.update();
  }

  public void play() { timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPlaying() { return timer.isRunning(); }

  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    view.update();
  }

  /** The page <codebase>/<name>.html; one not shown is left out */
  public void addDescriptionPage(String name, int width, int height, boolean shown) {
    if (shown) pages.add(new Object[] { name, new Dimension(width, height) });
  }

  /** Rebuilds the Description window, a tab a page */
  public void recreateDescriptionPanel() {
    JTabbedPane tabs = new JTabbedPane();
    for (Object[] page : pages) {
      JEditorPane pane = new JEditorPane();
      pane.setEditable(false);
      try { pane.setPage(new URL(codebase, page[0] + ".html")); } catch (IOException exc) { pane.setText(exc.toString()); }
      JScrollPane scroll = new JScrollPane(pane);
      scroll.setPreferredSize((Dimension) page[1]);
      tabs.addTab((String) page[0], scroll);
    }
    description.setContentPane(tabs);
    description.pack();
  }

  public void setLocaleItem(LocaleItem item, boolean save) {
    localeItem = item;
    view.setLocale(item.getLocale());
    setViewLocale();
  }

  public LocaleItem getLocaleItem() {
    return localeItem != null ? localeItem : LocaleItem.getLocaleItem(Locale.getDefault().toLanguageTag());
  }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  protected void setViewLocale() { view.update(); }

  /** The model's applet, null outside an applet */
  public LauncherApplet initMoodle() { return model._getApplet(); }
}
