package users.sgeducation.lookang.Momentum1DForceModel09_pkg;

import java.awt.Component;
import java.awt.Window;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;

/** Starts the model as main does, and drives its view on the event thread as a user would */
abstract class RunningModel {
  Momentum1DForceModel09 m;

  void start() throws Exception { SwingUtilities.invokeAndWait(() -> m = new Momentum1DForceModel09(null)); }

  void edt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

  void waitFor(BooleanSupplier done) throws Exception {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
  }

  /** Types the text into a field and presses Enter */
  void type(String field, String text) {
    JTextField f = (JTextField) comp(field);
    f.setText(text);
    f.postActionEvent();
  }

  Component comp(String name) { return m._view.getComponent(name); }
  String text(String field) { return ((JTextField) comp(field)).getText(); }

  void click(String button) { ((AbstractButton) comp(button)).doClick(0); }

  @After
  public void close() throws Exception {
    edt(() -> {
      m._pause();
      for (Window w : Window.getWindows()) w.dispose();
    });
  }
}
