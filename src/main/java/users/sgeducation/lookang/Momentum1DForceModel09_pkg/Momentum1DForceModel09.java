package users.sgeducation.lookang.Momentum1DForceModel09_pkg;

import java.net.MalformedURLException;
import java.net.URL;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;

/**
 * Two carts, 1 m long, on a track: they collide through their spring bumpers (coefficient of
 * restitution e), stick through their velcro tabs (e = 0), or swap velocities at contact (ideal).
 */
public class Momentum1DForceModel09 extends Model {

  public Momentum1DForceModel09Simulation _simulation;
  public Momentum1DForceModel09View _view;

  // Parameters and options, set by _resetModel
  public double m1, m2, u1, u2, e, klinear;
  public boolean ideal, game, table, slow, pauseBeforeCollision, showV, showConvention, cm, hintMom, hintKE, expert, momGraph, keGraph, fGraph;
  // The run
  public double t, dt, x1, x2, vx1, vx2, f1, f2, totalf, totalF, X, Y, tcollision, z;
  public boolean graphs;
  // Read-outs: now, before (i) and after (f) the collision; vx1s, vx2s are the velocities after it
  public double p1, p2, p, KE1, KE2, KE, xcm, vcm, p1i, p2i, pi, KE1i, KE2i, KEi, vx1s, vx2s, p1f, p2f, pf, KE1f, KE2f, KEf;
  // The game: guesses of the after-collision values and their marks
  public double p1fGuess, p2fGuess, pfGuess, K1fGuess, K2fGuess, KfGuess;
  public String p1fMark, p2fMark, pfMark, K1fMark, K2fMark, KfMark;
  private boolean pausedBeforeCollision; // once a run

  public static void main(String[] args) { new Momentum1DForceModel09(null); }

  public Momentum1DForceModel09(LauncherApplet _applet) {
    super(_applet);
    new Momentum1DForceModel09Simulation(this, null, null, codebase(), _applet != null);
  }

  /** The folder of this class, where the description page is read */
  private static URL codebase() {
    try { return new URL(Momentum1DForceModel09.class.getResource("Momentum1DForceModel09.class"), "."); }
    catch (MalformedURLException exc) { throw new IllegalStateException(exc); }
  }

  public int _getPreferredStepsPerDisplay() { return 1; }

  @Override
  public void _resetModel() {
    m1 = m2 = 1;
    u1 = 2;
    u2 = 0;
    e = 1;
    klinear = 100;
    ideal = game = table = slow = pauseBeforeCollision = showV = showConvention = cm = hintMom = hintKE = expert = momGraph = keGraph = fGraph = false;
    p1fGuess = p2fGuess = pfGuess = K1fGuess = K2fGuess = KfGuess = 0;
    _initializeModel();
  }

  @Override
  public void _initializeModel() {
    t = 0;
    x1 = -2;
    x2 = 2;
    vx1 = u1;
    vx2 = u2;
    f1 = f2 = totalf = totalF = X = Y = tcollision = 0;
    p1fMark = p2fMark = pfMark = K1fMark = K2fMark = KfMark = "";
    pausedBeforeCollision = false;
    _relations();
  }

  @Override
  public void _stepModel() {
    X = 1 - (x2 - x1); // the bumpers' compression
    boolean firstContact = X > 0 && tcollision == 0;
    if (firstContact) tcollision = t;
    if (ideal || e == 0) { // no force: the velocities after the collision at once
      if (firstContact) {
        vx1 = vx1s;
        vx2 = vx2s;
      }
    }
    else { // the springs, which give back e^2 of the stored energy while unloading
      if (X <= 0) f2 = Y = 0;
      else if (X >= Y) f2 = klinear * (Y = X);
      else f2 = Math.max(0, klinear * Y - klinear / (e * e) * (Y - X));
      f1 = -f2;
      totalf = f1 + f2;
      totalF += f2 * dt;
      vx1 += f1 / m1 * dt;
      vx2 += f2 / m2 * dt;
    }
    x1 += vx1 * dt;
    x2 += vx2 * dt;
    t += dt;
    if (pauseBeforeCollision && !pausedBeforeCollision && 1 - (x2 - x1) <= 0 && 1 - (x2 - x1) + (vx1 - vx2) * dt > 0) {
      pausedBeforeCollision = true;
      _pause();
    }
    _relations();
  }

  @Override
  protected void _relations() {
    dt = slow ? 0.001 : 0.01;
    p1 = m1 * vx1;
    p2 = m2 * vx2;
    p = p1 + p2;
    KE1 = ke(m1, vx1);
    KE2 = ke(m2, vx2);
    KE = KE1 + KE2;
    xcm = (m1 * x1 + m2 * x2) / (m1 + m2);
    vcm = p / (m1 + m2);
    p1i = m1 * u1;
    p2i = m2 * u2;
    pi = p1i + p2i;
    KE1i = ke(m1, u1);
    KE2i = ke(m2, u2);
    KEi = KE1i + KE2i;
    vx1s = ((m1 - e * m2) * u1 + (1 + e) * m2 * u2) / (m1 + m2);
    vx2s = ((m2 - e * m1) * u2 + (1 + e) * m1 * u1) / (m1 + m2);
    p1f = m1 * vx1s;
    p2f = m2 * vx2s;
    pf = p1f + p2f;
    KE1f = ke(m1, vx1s);
    KE2f = ke(m2, vx2s);
    KEf = KE1f + KE2f;
    z = (vx2 - vx1) / (u1 - u2); // the restitution seen so far
    graphs = momGraph || keGraph || fGraph;
  }

  private static double ke(double m, double v) { return m * v * v / 2; }

  /** Marks each guess of the after-collision values right within 0.01, or wrong */
  public void check() {
    p1fMark = mark(p1fGuess, p1f);
    p2fMark = mark(p2fGuess, p2f);
    pfMark = mark(pfGuess, pf);
    K1fMark = mark(K1fGuess, KE1f);
    K2fMark = mark(K2fGuess, KE2f);
    KfMark = mark(KfGuess, KEf);
  }

  private static String mark(double guess, double answer) { return Math.abs(guess - answer) <= 0.01 ? "✓" : "✗"; }

  public void analyzeData() { _view.showDataTable(); }
}
