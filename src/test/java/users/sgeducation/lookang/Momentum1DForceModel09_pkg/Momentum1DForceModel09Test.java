/*
 * Drives the model through its view as a user would, checking the opening window, a spring
 * collision, the velcro and ideal jumps, the single pause before contact and the game's marks.
 */
package users.sgeducation.lookang.Momentum1DForceModel09_pkg;

import static org.junit.Assert.*;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/** The model's jobs: the start, the run and the collision rules */
public class Momentum1DForceModel09Test extends RunningModel {

  @Test
  public void startsPausedInItsWindow() throws Exception {
    start();
    JFrame frame = (JFrame) comp("drawingFrame");
    assertTrue(frame.isVisible());
    assertEquals("Collision Carts Model", frame.getTitle());
    assertEquals(850, frame.getWidth());
    assertEquals(600, frame.getHeight());
    assertFalse(m._isPlaying());
    assertEquals(0, m.t, 0);
  }

  @Test
  public void playCollidesTheCartsWithRestitution() throws Exception {
    start();
    edt(() -> {
      type("field3", "1");
      type("field32", "3");
      type("field", "2");
      type("vtemp2", "-1");
      type("field4", "0.5");
      m._simulation.setFPS(1000);
      click("playPauseButton");
    });
    waitFor(() -> m.t > 2);
    edt(() -> click("playPauseButton"));
    assertFalse(m._isPlaying());
    // From the formulas in _relations with m1 = 1, m2 = 3, u1 = 2, u2 = -1, e = 0.5: vx1s = ((1 -
    // 1.5)·2 + 1.5·3·(-1))/4 = -1.375 and vx2s = ((3 - 0.5)·(-1) + 1.5·2)/4 = 0.125; the tolerance
    // covers the stepped springs, while p stays -1 because the bumper forces cancel.
    assertEquals(-1.375, m.vx1, 0.014);
    assertEquals(0.125, m.vx2, 0.014);
    assertEquals(-1, m.p, 1e-9);
    assertEquals(0.5, m.z, 0.01);
  }

  @Test
  public void velcroSticksIdealSwapsAndPauseStopsBeforeContact() throws Exception {
    start();
    edt(() -> {
      click("perfectlyinelastic");
      for (int i = 0; i < 200; i++) click("stepButton22");
    });
    assertEquals(1, m.vx1, 1e-9); // the carts move on together at the centre-of-mass velocity
    assertEquals(1, m.vx2, 1e-9);
    // With e = 0 no spring force is applied, so totalF stays 0.
    assertEquals(0, m.totalF, 0);
    edt(() -> {
      click("perfectlyelastic");
      click("ideal");
      for (int i = 0; i < 200; i++) click("stepButton22");
    });
    // perfectlyelastic restarts the run; with equal masses and e = 1, vx1s = 0 and vx2s = 2 are
    // set exactly at first contact.
    assertEquals(0, m.vx1, 0);
    assertEquals(2, m.vx2, 0);
    assertEquals(0, m.f2, 0);
    edt(() -> {
      click("resetButton2");
      click("pauseewhencollision");
      m._simulation.setFPS(1000);
      click("playPauseButton");
    });
    waitFor(() -> !m._isPlaying());
    double gap = m.x2 - m.x1;
    // The pause falls when the next step would first overlap: the gap is at least 1 and, closing
    // at relative speed 2, less than 1 + 2·dt.
    assertTrue(gap >= 1 && gap - 2 * m.dt < 1);
    edt(() -> click("playPauseButton"));
    waitFor(() -> m.t > 2);
    assertTrue(m.vx2 > 1.9); // once a run: the collision went on
  }

  @Test
  public void checkMarksEachGuess() throws Exception {
    start();
    edt(() -> {
      click("game2");
      type("p1fvalue2", "0");
      type("p2fvalue2", "2");
      type("pfvalue2", "1.5");
      click("p1fcheck");
    });
    assertEquals("✓", ((JLabel) comp("toggle22")).getText());
    assertEquals("✓", m.p2fMark);
    assertEquals("✗", m.pfMark);
    assertFalse(comp("m1_v132").isVisible()); // the answers are hidden in the game
  }
}
