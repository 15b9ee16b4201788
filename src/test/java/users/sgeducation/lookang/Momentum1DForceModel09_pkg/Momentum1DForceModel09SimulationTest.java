/*
 * Checks what the simulation class adds on top of the runtime: setViewLocale texts reaching the
 * Swing elements, traces gathered while running and cleared on reset, launch from an applet page
 * with its locale and Moodle parameters, and the main window's Capture and Description menu items,
 * each driven through RunningModel.
 */
package users.sgeducation.lookang.Momentum1DForceModel09_pkg;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import javax.imageio.ImageIO;
import javax.swing.*;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.LauncherApplet;
import org.junit.Test;

/** The simulation's jobs: the texts of setViewLocale, the graphs, the applet page, capture and description */
public class Momentum1DForceModel09SimulationTest extends RunningModel {

  /**
   * Works only for an element whose component is a JComponent with a TitledBorder, as a title or
   * borderTitle property sets; any other border throws ClassCastException.
   */
  String title(String element) { return ((TitledBorder) ((JComponent) comp(element)).getBorder()).getTitle(); }

  Window window(String title) {
    for (Window w : Window.getWindows()) if (w.isVisible() && title.equals(w instanceof JFrame ? ((JFrame) w).getTitle() : ((JDialog) w).getTitle())) return w;
    return null;
  }

  /** The rows of the data table that the analyze button opens */
  int dataRows() throws Exception {
    edt(() -> click("buttonAnalyzeData"));
    JFrame data = (JFrame) window("Data");
    // Disposing frees the native window but keeps its components, so the table can still be read
    // below and no Data window is left over for the next call.
    data.dispose();
    return ((JTable) ((JScrollPane) data.getContentPane().getComponent(0)).getViewport().getView()).getRowCount();
  }

  void popup(String item) throws Exception {
    JPopupMenu menu = ((JComponent) ((JFrame) comp("drawingFrame")).getContentPane()).getComponentPopupMenu();
    for (Component k : menu.getComponents()) if (((JMenuItem) k).getText().equals(item)) edt(() -> ((JMenuItem) k).doClick(0));
  }

  @Test
  public void setViewLocaleTextsReachTheElements() throws Exception {
    start();
    assertEquals(" m_1 = ", ((JLabel) comp("m12")).getText());
    assertEquals("1.0", text("field3"));
    assertEquals(" t = 0.000 s ", text("field3225223"));
    assertEquals("Coefficient of restitution", ((JComponent) comp("e")).getToolTipText());
    assertEquals("cart 1", title("one"));
    assertEquals("momentum ( kg.m/s) vs time (s)", title("momentum2"));
    edt(() -> type("field3", "abc")); // dropped: the old value shows
    assertEquals(1, m.m1, 0);
    assertEquals("1.0", text("field3"));
  }

  @Test
  public void graphsGatherPointsWhileRunningAndResetClearsThem() throws Exception {
    start();
    assertFalse(comp("right").isVisible());
    edt(() -> {
      click("momgraph");
      // A 1 ms timer delay lets t pass 0.5 well within waitFor's limit of 500 sleeps of 10 ms.
      m._simulation.setFPS(1000);
      click("playPauseButton");
    });
    assertTrue(comp("right").isVisible() && comp("momentumpanel").isVisible() && !comp("kepanel").isVisible());
    waitFor(() -> m.t > 0.5);
    edt(() -> click("playPauseButton"));
    // At dt = 0.01, t > 0.5 takes at least 51 steps, and each step adds a point because t has
    // changed.
    assertTrue(dataRows() > 50);
    edt(() -> click("resetButton2"));
    assertEquals(1, dataRows()); // the point at t = 0
    assertFalse(comp("right").isVisible());
  }

  @Test
  public void appletPageCapturesTheWindowTakesItsLocaleAndConnectsToMoodle() throws Exception {
    String[] page = { "locale=es", "moodle_upload_file=up.php", "ejsapp_id=1", "user_id=2", "context_id=3", "language=es", "username=ana" };
    LauncherApplet applet = new LauncherApplet(page);
    edt(() -> {
      m = new Momentum1DForceModel09(applet);
      m._simulation.initMoodle();
    });
    // "1,0" carries the Spanish decimal comma, so the page's locale reached the fields' number
    // format.
    assertEquals("1,0", text("field3"));
    assertFalse(comp("drawingFrame").isVisible());
    assertSame(((JFrame) comp("drawingFrame")).getContentPane(), applet.getContentPane());
    assertEquals("up.php", m._simulation.moodle.uploadFile);
    edt(() -> {
      // Arrays.copyOf(page, 6) drops only username=ana; the test expects initMoodle to make no
      // connection then.
      m = new Momentum1DForceModel09(new LauncherApplet(java.util.Arrays.copyOf(page, 6)));
      m._simulation.initMoodle();
    });
    assertNull(m._simulation.moodle);
  }

  @Test
  public void captureWritesTheListedWindow() throws Exception {
    start();
    File png = new File("drawingFrame.png");
    png.delete();
    popup("Capture");
    // Capture names its file after the main window's element, and the image is as wide as that
    // window's content pane.
    assertEquals(((JFrame) comp("drawingFrame")).getContentPane().getWidth(), ImageIO.read(png).getWidth());
    png.delete();
  }

  @Test
  public void descriptionWindowHoldsThePage() throws Exception {
    start();
    popup("Description");
    JTabbedPane tabs = (JTabbedPane) ((JDialog) window("Description")).getContentPane();
    assertEquals("Momentum1D", tabs.getTitleAt(0));
    // Each tab's preferred size is the width and height given for its page to addDescriptionPage.
    assertEquals(new Dimension(647, 335), tabs.getComponentAt(0).getPreferredSize());
    JEditorPane text = (JEditorPane) ((JScrollPane) tabs.getComponentAt(0)).getViewport().getView();
    // JEditorPane.setPage may load an HTML page in the background, so the text is waited for.
    waitFor(() -> text.getText().contains("Two carts"));
    assertTrue(text.getText().contains("Two carts"));
  }
}
