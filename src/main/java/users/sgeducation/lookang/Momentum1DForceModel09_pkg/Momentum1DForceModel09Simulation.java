/*
 * Connects an EJS collision-carts model to its view inside the library's Simulation framework and
 * supplies the view's user-facing texts. The constructor runs in a fixed order. It links the model
 * to this simulation and creates the view, which it stores both in the model and in the framework.
 * It then sets up window capture for applets and the display rate, resets with autoplay off, and
 * adds the description page. Last it applies either an applet-supplied locale or the current one.
 * setViewLocale looks up view elements by name and pushes titles, labels, tooltips, images and
 * number formats into them, so it depends on mMainView having been assigned in the constructor.
 * The window list and main window both name "drawingFrame", the same element the constructor
 * registers for applet capture. initMoodle attaches a Moodle connection only when the applet
 * carries a full set of launch parameters.
 */
package users.sgeducation.lookang.Momentum1DForceModel09_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Package-private, so only code in this package can create it; it inherits run control, locale
 * handling and capture support from the library Simulation class.
 */
class Momentum1DForceModel09Simulation extends Simulation {

  /**
   * Kept as the concrete view type because setViewLocale needs getConfigurableElement; the same
   * object is also stored in the model's _view field and handed to setView.
   */
  private Momentum1DForceModel09View mMainView;

  /**
   * _name and frame go straight to the view constructor, _codebase to setCodebase, and _paramSet
   * only decides the order of the reset and autoplay calls below.
   */
  public Momentum1DForceModel09Simulation(Momentum1DForceModel09 _model, String _name, Frame frame, URL _codebase, boolean _paramSet) {
    videoUtil  = new VideoUtilClass();                        // This call might be replaced by the developer by other video capture utils
    // System.getProperty returns null when osp_ejs is unset, so the equals call throws
    // NullPointerException; the catch turns that case, and any other failure, into "not under
    // EJS".
    try { setUnderEjs(System.getProperty("osp_ejs").equals("true")); } catch(Exception exc) { setUnderEjs(false); } // Is it an EJS simulation?
    setCodebase(_codebase);                                   // The corresponding codebase

    /** Sets the model in the Simulation object */
    setModel(_model);                                         // The model object
    // The back-reference is set before the view is built, so the model already points at this
    // simulation while the view is being constructed.
    _model._simulation = this;                                  // A reference to this simulation in the model

    /** Creates the View and sets it in the Simulation object */
    mMainView = 
        new Momentum1DForceModel09View(this, _name, frame);   
    // The assignment expression stores the new view in the model and passes that same object to
    // setView, so model, framework and mMainView all share one view instance.
    setView(_model._view = mMainView);                              // Creates the view and sets it in Simulation

    /** Specific code for view capture for making movies */

    if (_model._isApplet()) 
      _model._getApplet().captureWindow(_model, "drawingFrame"); 


    /** Sets the desired FPS */
    setFPS(20);                                               // Sets an initial value, can be changed in the view

    /** Sets how many steps are done between two displays. Can be changed at run-time */
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());        // Can be changed at run-time

    /** Reset the simulation if required */
    if (_paramSet) {                                          // If there is a new setup 
      // With a new parameter set, autoplay is switched off before reset runs.
      setAutoplay(false);                                     // No automatic run. User must click on Run
      reset();                                                // In that case we reset, not just initialize
    }
    else {                                                    // If not, we reinitialize. 
      // Both branches make the same two calls and end with autoplay off after a reset; only their
      // order differs from the branch above.
      reset();
      setAutoplay(false);                                     // No automatic run. User must click on Run
    }

    /** Places the description page */
    this.addDescriptionPage("Momentum1D", 647, 335, true);
    // Runs after addDescriptionPage, so the rebuilt panel is made after the "Momentum1D" page (647
    // by 335) has been registered.
    this.recreateDescriptionPanel();

    /** Specific code for setting the value of an external locale (required for applets) */
    if (_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null) { // If running as applet with external locale
      // Only an applet with a "locale" parameter gets an external locale; in every other case,
      // including a non-applet run, the current locale item is set again so the view texts are
      // refreshed.
      this.setLocaleItem(LocaleItem.getLocaleItem( _model._getApplet().getParameter("locale") ), false);
    }
    else 
      this.setLocaleItem(this.getLocaleItem(), false); // just to update



  } // end of constructor



  /**
   * Lists the windows that can be captured; its single entry matches getMainWindow and the name
   * passed to captureWindow in the constructor.
   */
  @Override
    public List<String> getWindowsList() {
      // A new list is built on each call, so a caller that changes the returned list does not
      // affect later calls.
      List<String> _wList = new ArrayList<String>();
      _wList.add("drawingFrame");
      return _wList;
    }

  /** Identifies the desired root window for multi window captures */
  @Override
    public String getMainWindow() { return "drawingFrame"; }


  /** Places the internationalized strings in the View so they can be translated */
  @Override
    protected void setViewLocale() { 
      // EJSRoot's part
      mMainView.getConfigurableElement("drawingFrame").setProperty("title", "Collision Carts Model").setProperty("size", "850,600");
      // Grouping elements are only looked up and receive no property here; their visible texts are
      // set on the child elements that follow.
      mMainView.getConfigurableElement("bottom"); // GROUP
      mMainView.getConfigurableElement("panel2"); // GROUP
      // borderTitle sets the caption drawn on the border of the panel that holds the
      // collision-type choices.
      mMainView.getConfigurableElement("radiobutton").setProperty("borderTitle", "collision type");
      // setProperty returns the element, which lets text and tooltip be set in one chained call.
      mMainView.getConfigurableElement("perfectlyelastic").setProperty("text", "elastic" ).setProperty("tooltip","An perfectly elastic collision is defined as one in which both conservation of momentum and conservation of kinetic energy are observed");
      mMainView.getConfigurableElement("partial").setProperty("text", "inelastic" ).setProperty("tooltip","Most ordinary collisions are classified as partially inelastic collisions because some of their kinetic energy is converted to other forms such as internal energy (KE loss)");
      mMainView.getConfigurableElement("perfectlyinelastic").setProperty("text", "perfectly inelastic" ).setProperty("tooltip","An perfectly inelastic collision is defined as one in which conservation of momentum is observed but not conservation of kinetic energy with he colliding particles stick together, v1=v2.");
      // The input for e gets only a tooltip, which matches the tooltips on the " e = " label and
      // on field4 so all three explain the same coefficient.
      mMainView.getConfigurableElement("e").setProperty("tooltip","Coefficient of restitution");
      mMainView.getConfigurableElement("label").setProperty("text", " e = " ).setProperty("tooltip","Coefficient of restitution");
      mMainView.getConfigurableElement("field4").setProperty("tooltip","Coefficient of restitution, e = 0 is prefectly inelastic, e =1 is perfectly elastic");
      mMainView.getConfigurableElement("one").setProperty("borderTitle", "cart 1");
      mMainView.getConfigurableElement("m1"); // GROUP
      mMainView.getConfigurableElement("panel3"); // GROUP
      // Label texts keep leading and trailing spaces, which act as padding next to the
      // neighbouring field.
      mMainView.getConfigurableElement("m12").setProperty("text", " m_1 = " );
      // The pattern "0.0" shows one decimal place, so a mass of 2 is displayed as 2.0 and 1.25 as
      // about 1.2 or 1.3, depending on rounding.
      mMainView.getConfigurableElement("field3").setProperty("format", "0.0" ).setProperty("tooltip","mass of cart 1 in kg");
      mMainView.getConfigurableElement("m122").setProperty("text", "kg " );
      mMainView.getConfigurableElement("mass1").setProperty("tooltip","mass of cart 1 in kg");
      mMainView.getConfigurableElement("u13"); // GROUP
      mMainView.getConfigurableElement("panel322"); // GROUP
      // mnemonic gives the keyboard letter for the control, and the tooltip states the sign
      // convention: velocity to the left is negative.
      mMainView.getConfigurableElement("hintv22").setProperty("text", "convention" ).setProperty("mnemonic", "v" ).setProperty("tooltip", "convention 2, representing velocity as magnitude with pointing to the left as negative");
      mMainView.getConfigurableElement("m1232").setProperty("text", " u1 = " );
      // Same one-decimal format as the mass fields, so an initial velocity of -3 appears as -3.0.
      mMainView.getConfigurableElement("field").setProperty("format", "0.0" ).setProperty("tooltip","initial velocity of cart1 just before collision");
      mMainView.getConfigurableElement("m12222").setProperty("text", "m/s " );
      mMainView.getConfigurableElement("slider").setProperty("tooltip","initial velocity of cart1 just before collision");
      mMainView.getConfigurableElement("two").setProperty("borderTitle", "cart 2");
      mMainView.getConfigurableElement("m2"); // GROUP
      mMainView.getConfigurableElement("panel32"); // GROUP
      mMainView.getConfigurableElement("m123").setProperty("text", " m_2 = " );
      mMainView.getConfigurableElement("field32").setProperty("format", "0.0" ).setProperty("tooltip","mass of cart 2 in kg");
      mMainView.getConfigurableElement("m1222").setProperty("text", "kg " );
      // Looked up without setting any property, unlike the cart 1 mass slider, which gets a
      // tooltip.
      mMainView.getConfigurableElement("mass22");
      mMainView.getConfigurableElement("u2"); // GROUP
      mMainView.getConfigurableElement("panel3222"); // GROUP
      mMainView.getConfigurableElement("hintv2").setProperty("text", "show v" ).setProperty("mnemonic", "v" );
      mMainView.getConfigurableElement("m12322").setProperty("text", " u2 = " );
      // Cart 2's initial-velocity field uses the same "0.0" format and tooltip wording as cart 1's
      // field.
      mMainView.getConfigurableElement("vtemp2").setProperty("format", "0.0" ).setProperty("tooltip","initial velocity of cart2 just before collision");
      mMainView.getConfigurableElement("m122222").setProperty("text", "m/s " );
      mMainView.getConfigurableElement("vtemp22").setProperty("tooltip","initial velocity of cart2 just before collision");
      mMainView.getConfigurableElement("buttons"); // GROUP
      // The panel and the expert22 control carry the same "expert?" tooltip.
      mMainView.getConfigurableElement("panel4").setProperty("tooltip", "expert?");
      mMainView.getConfigurableElement("expert22").setProperty("tooltip", "expert?");
      mMainView.getConfigurableElement("expert");
      // Mnemonic "c" toggles the centre-of-mass display of the two-cart system.
      mMainView.getConfigurableElement("cmtrue").setProperty("text", "CM" ).setProperty("mnemonic", "c" ).setProperty("tooltip", "centre of mass of the 2 carts syatem");
      mMainView.getConfigurableElement("panel"); // GROUP
      // The two hint buttons use separate mnemonics, "m" and "e", so each has its own key.
      mMainView.getConfigurableElement("hintmom").setProperty("text", "hint:COM" ).setProperty("mnemonic", "m" ).setProperty("tooltip", "hint: on conservation of momentum COM");
      mMainView.getConfigurableElement("hintKE").setProperty("text", "hint:COKE" ).setProperty("mnemonic", "e" ).setProperty("tooltip", "hint: conservation of kinetic energy if any");
      mMainView.getConfigurableElement("panel5"); // GROUP
      mMainView.getConfigurableElement("ideal").setProperty("text", "ideal?");
      mMainView.getConfigurableElement("game2").setProperty("text", "game?" ).setProperty("selectedimage", "g" );
      mMainView.getConfigurableElement("table2").setProperty("text", "table" ).setProperty("mnemonic", "t" );
      mMainView.getConfigurableElement("slow2").setProperty("text", "slow?" ).setProperty("tooltip", "slow down? dt=0.001s");
      mMainView.getConfigurableElement("pauseewhencollision").setProperty("text", "pause?" ).setProperty("tooltip", "pause just before collision");
      mMainView.getConfigurableElement("t2");
      // Text around the digit pattern is kept as literal prefix and suffix, so 2.5 is shown as " t
      // = 2.500 s ".
      mMainView.getConfigurableElement("field3225223").setProperty("format", " t = 0.000 s " );
      mMainView.getConfigurableElement("panel19"); // GROUP
      mMainView.getConfigurableElement("momgraph").setProperty("text", "p vs t");
      mMainView.getConfigurableElement("Fgraph2").setProperty("text", "F vs t");
      mMainView.getConfigurableElement("panel192"); // GROUP
      mMainView.getConfigurableElement("Kegraph").setProperty("text", "KE vs t");
      mMainView.getConfigurableElement("panelData"); // GROUP
      // Image values are resource paths inside the Open Source Physics library package, loaded
      // from the classpath rather than from the codebase.
      mMainView.getConfigurableElement("buttonAnalyzeData").setProperty("image", "/org/opensourcephysics/resources/controls/images/wrench_monkey.gif" ).setProperty("tooltip", "Analyze voltage");
      // A two-state button takes one image per state through imageOn and imageOff.
      mMainView.getConfigurableElement("playPauseButton").setProperty("tooltip", "play/pause" ).setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif" ).setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
      mMainView.getConfigurableElement("stepButton22").setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif" ).setProperty("tooltip", "step" );
      mMainView.getConfigurableElement("resetButton2").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif" ).setProperty("tooltip", "reset" );
      mMainView.getConfigurableElement("panel7"); // GROUP
      // Each debug field puts its variable name ahead of a two-decimal pattern; for example 0.5 is
      // shown as "klinear=0.50".
      mMainView.getConfigurableElement("field2").setProperty("format", "klinear=0.00");
      mMainView.getConfigurableElement("field5").setProperty("format", "f2=0.00");
      mMainView.getConfigurableElement("field6").setProperty("format", "totalf=0.00");
      mMainView.getConfigurableElement("field7").setProperty("format", "vx1=0.00");
      mMainView.getConfigurableElement("field8").setProperty("format", "vx1s=0.00");
      // Looked up without a format, unlike the other fields in this panel.
      mMainView.getConfigurableElement("field9");
      mMainView.getConfigurableElement("field10").setProperty("format", "tcollision=0.00");

      mMainView.getConfigurableElement("field72").setProperty("format", "vx2=0.00");
      mMainView.getConfigurableElement("field11").setProperty("format", "totalF=0.00");
      mMainView.getConfigurableElement("field82").setProperty("format", "vx2s=0.00");
      mMainView.getConfigurableElement("field102").setProperty("format", "Y=0.00");
      mMainView.getConfigurableElement("field1022").setProperty("format", "X=0.00");
      mMainView.getConfigurableElement("field10222").setProperty("format", "z=0.00");
      // The width is set to 600.
      mMainView.getConfigurableElement("right").setProperty("size", "600,0");
      mMainView.getConfigurableElement("momentumpanel"); // GROUP
      // Each plot gets a main title and titles for its x and y axes; the momentum, kinetic-energy
      // and force plots all use time in seconds on x.
      mMainView.getConfigurableElement("momentum2").setProperty("title", "momentum ( kg.m/s) vs time (s)" ).setProperty("titleX", "time (s)" ).setProperty("titleY", "momentum (kg.m/s)" );
      mMainView.getConfigurableElement("momtotalvst");
      mMainView.getConfigurableElement("mom1vst");
      mMainView.getConfigurableElement("mom2vst");
      mMainView.getConfigurableElement("kepanel");
      mMainView.getConfigurableElement("KE2").setProperty("title", "kinetic energy (J) vs time (s)" ).setProperty("titleX", "time (s)" ).setProperty("titleY", "energy (J)" );
      mMainView.getConfigurableElement("KEtotalvst");
      mMainView.getConfigurableElement("KE1vst");
      mMainView.getConfigurableElement("KE2vst");

      mMainView.getConfigurableElement("forcepanel"); // GROUP
      mMainView.getConfigurableElement("Ft").setProperty("title", "force (N) vs time (s)" ).setProperty("titleX", "time (s)" ).setProperty("titleY", "force (N)" );
      // Grouping element for the total, cart 1 and cart 2 force traces, which come next.
      mMainView.getConfigurableElement("Ftotalvst2"); // GROUP
      mMainView.getConfigurableElement("F1vst2");
      mMainView.getConfigurableElement("F2vst2");
      mMainView.getConfigurableElement("newcontrol");
      mMainView.getConfigurableElement("panel2032"); // GROUP
      mMainView.getConfigurableElement("cart1222"); // GROUP
      // Column headers for the cart 1, cart 2 and total readouts, padded with spaces on both
      // sides.
      mMainView.getConfigurableElement("cart143232").setProperty("text", " Cart 1 " );
      mMainView.getConfigurableElement("panel2132"); // GROUP
      mMainView.getConfigurableElement("cart2222"); // GROUP
      mMainView.getConfigurableElement("cart1423232").setProperty("text", " Cart 2 " );
      mMainView.getConfigurableElement("panel2332"); // GROUP
      mMainView.getConfigurableElement("together222"); // GROUP
      mMainView.getConfigurableElement("cart14222232").setProperty("text", " Total " );
      mMainView.getConfigurableElement("centre");
      mMainView.getConfigurableElement("worldview");
      mMainView.getConfigurableElement("Mass1"); // GROUP
      mMainView.getConfigurableElement("body1"); // GROUP
      mMainView.getConfigurableElement("shape2D_windShield");
      // A single letter "T" is drawn on the cart; tooltipvelcro holds the longer explanation for
      // cart 1, and tooltipvelcro2 does the same for cart 2.
      mMainView.getConfigurableElement("textvelcro").setProperty("text", "T");
      mMainView.getConfigurableElement("tooltipvelcro").setProperty("text", "Velcro Tabs for inelastic collisions");
      mMainView.getConfigurableElement("spring");
      mMainView.getConfigurableElement("textm1");
      mMainView.getConfigurableElement("wheel01"); // GROUP
      mMainView.getConfigurableElement("wheel012");
      mMainView.getConfigurableElement("floor"); // GROUP
      mMainView.getConfigurableElement("Scaffoldu1"); // GROUP
      mMainView.getConfigurableElement("u1"); // GROUP
      mMainView.getConfigurableElement("u12");
      mMainView.getConfigurableElement("u13big2");
      mMainView.getConfigurableElement("u122big2");
      mMainView.getConfigurableElement("Scaffoldv1"); // GROUP
      mMainView.getConfigurableElement("v1"); // GROUP
      mMainView.getConfigurableElement("v12");
      mMainView.getConfigurableElement("v13big2");
      mMainView.getConfigurableElement("v122big2");
      mMainView.getConfigurableElement("Mass2"); // GROUP
      mMainView.getConfigurableElement("body2"); // GROUP
      mMainView.getConfigurableElement("shape2D_windShield2");
      mMainView.getConfigurableElement("spring2");
      // Cart 2's tooltip refers to springs, while cart 1's refers to Velcro tabs; each cart's text
      // is set on its own element.
      mMainView.getConfigurableElement("tooltipvelcro2").setProperty("text", "Springs for elastic collisions");
      mMainView.getConfigurableElement("text2velcro").setProperty("text", "T");
      mMainView.getConfigurableElement("m23"); // GROUP
      mMainView.getConfigurableElement("wheel013");
      mMainView.getConfigurableElement("wheel0122");
      mMainView.getConfigurableElement("forcearrows"); // GROUP
      mMainView.getConfigurableElement("F1"); // GROUP
      mMainView.getConfigurableElement("text");
      mMainView.getConfigurableElement("F12"); // GROUP
      mMainView.getConfigurableElement("text2");
      mMainView.getConfigurableElement("Scaffoldu2"); // GROUP
      mMainView.getConfigurableElement("u25"); // GROUP
      mMainView.getConfigurableElement("u26");
      mMainView.getConfigurableElement("u252big");
      mMainView.getConfigurableElement("u262big");
      mMainView.getConfigurableElement("Scaffoldv2"); // GROUP
      mMainView.getConfigurableElement("v2"); // GROUP
      mMainView.getConfigurableElement("v22");
      mMainView.getConfigurableElement("v23big");
      mMainView.getConfigurableElement("v222big");
      mMainView.getConfigurableElement("Scaffoldmom"); // GROUP
      mMainView.getConfigurableElement("mom15"); // GROUP
      mMainView.getConfigurableElement("mom152");
      mMainView.getConfigurableElement("ScaffoldEnergy"); // GROUP
      mMainView.getConfigurableElement("KE3"); // GROUP
      mMainView.getConfigurableElement("KE32");
      // Looked up without any property change; the velocity arrows and scaffolds around it get no
      // texts either.
      mMainView.getConfigurableElement("conventionvelocityAJC");
      mMainView.getConfigurableElement("Scaffoldu12"); // GROUP
      mMainView.getConfigurableElement("u14"); // GROUP
      mMainView.getConfigurableElement("u122");
      mMainView.getConfigurableElement("u13big22");
      mMainView.getConfigurableElement("u122big22");
      mMainView.getConfigurableElement("Scaffoldv12"); // GROUP
      mMainView.getConfigurableElement("v13"); // GROUP
      mMainView.getConfigurableElement("v122");
      mMainView.getConfigurableElement("v13big22");
      mMainView.getConfigurableElement("vonebig");
      mMainView.getConfigurableElement("Scaffoldu22"); // GROUP
      mMainView.getConfigurableElement("u252"); // GROUP
      mMainView.getConfigurableElement("u262");
      mMainView.getConfigurableElement("u252big2");
      mMainView.getConfigurableElement("u262big2");
      mMainView.getConfigurableElement("Scaffoldv22"); // GROUP
      mMainView.getConfigurableElement("v23"); // GROUP
      mMainView.getConfigurableElement("v222");
      mMainView.getConfigurableElement("v23big2");
      mMainView.getConfigurableElement("v222big2");
      mMainView.getConfigurableElement("cm"); // GROUP
      mMainView.getConfigurableElement("cmvx");
      mMainView.getConfigurableElement("cmvx2");

      mMainView.getConfigurableElement("table");
      mMainView.getConfigurableElement("momentum");
      mMainView.getConfigurableElement("toptable1");
      mMainView.getConfigurableElement("panel20"); // GROUP
      // Headers of the momentum table: cart 1, cart 2 and total momentum columns.
      mMainView.getConfigurableElement("cart1432").setProperty("text", " Cart 1 Momentum" );
      mMainView.getConfigurableElement("panel21"); // GROUP
      mMainView.getConfigurableElement("cart14232").setProperty("text", " Cart 2 Momentum" );
      mMainView.getConfigurableElement("panel23"); // GROUP
      mMainView.getConfigurableElement("cart142222").setProperty("text", " Total Momentum" );
      mMainView.getConfigurableElement("_ndline2");
      mMainView.getConfigurableElement("Before_Collision2");
      mMainView.getConfigurableElement("Before_Collision").setProperty("text", "Before Collision" );
      mMainView.getConfigurableElement("m1_u13"); // GROUP
      // The label spells out the product it sits beside: cart 1 mass times its initial velocity.
      mMainView.getConfigurableElement("m1_u1").setProperty("text", " m1*u1=" );
      // Two leading spaces in the pattern are output as literal text, so 3.14159 is shown as "
      // 3.14".
      mMainView.getConfigurableElement("m1_u12").setProperty("format", "  0.00" );
      mMainView.getConfigurableElement("m2u22"); // GROUP
      mMainView.getConfigurableElement("m2u2").setProperty("text", " m2*u2=" );
      mMainView.getConfigurableElement("m2u23").setProperty("format", "  0.00" );
      mMainView.getConfigurableElement("p1i_p2i3"); // GROUP
      mMainView.getConfigurableElement("p1i_p2i").setProperty("text", " p1i+p2i=" );
      mMainView.getConfigurableElement("p1i_p2i2").setProperty("format", "  0.00" );
      mMainView.getConfigurableElement("_rdline");
      mMainView.getConfigurableElement("After___Collision");
      mMainView.getConfigurableElement("After___Collision2").setProperty("text", " After   Collision" );
      mMainView.getConfigurableElement("m1v1"); // GROUP
      mMainView.getConfigurableElement("m1_v1"); // GROUP
      mMainView.getConfigurableElement("m1_v12").setProperty("text", " m1*v1=" );
      mMainView.getConfigurableElement("toggle32");
      // The displayed product uses a fixed two decimals, so 2.5 is shown as 2.50.
      mMainView.getConfigurableElement("m1_v132").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("toggle223");
      // The pattern "0.##" drops trailing zeros, so 2.50 is shown as 2.5 and 2.00 as 2, unlike the
      // fixed "0.00" of the field above.
      mMainView.getConfigurableElement("p1fvalue2").setProperty("format", "0.##" );
      mMainView.getConfigurableElement("toggle22");
      mMainView.getConfigurableElement("p1fcheck");
      mMainView.getConfigurableElement("m2v2"); // GROUP
      mMainView.getConfigurableElement("m1_v13"); // GROUP
      // Cart 2's after-collision row repeats cart 1's layout: label, fixed "0.00" value, "0.##"
      // value and check element, each separated by a toggle.
      mMainView.getConfigurableElement("m2_v23").setProperty("text", " m2*v2=" );
      mMainView.getConfigurableElement("toggle322");
      mMainView.getConfigurableElement("m2_v222").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("toggle2232");
      mMainView.getConfigurableElement("p2fvalue2").setProperty("format", "0.##" );
      mMainView.getConfigurableElement("toggle224");
      mMainView.getConfigurableElement("p2fcheck2");
      mMainView.getConfigurableElement("p1fp2f"); // GROUP
      mMainView.getConfigurableElement("m1_v14"); // GROUP
      // Total row of the after-collision momentum block, with the same field formats as the
      // per-cart rows.
      mMainView.getConfigurableElement("p1f_p2f2").setProperty("text", " p1f+p2f=" );
      mMainView.getConfigurableElement("toggle323");
      mMainView.getConfigurableElement("p1f_p2f32").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("toggle2233");
      mMainView.getConfigurableElement("pfvalue2").setProperty("format", "0.##" );
      mMainView.getConfigurableElement("toggle222");
      mMainView.getConfigurableElement("pfcheck2");
      mMainView.getConfigurableElement("KE"); // GROUP
      mMainView.getConfigurableElement("panel9222"); // GROUP
      mMainView.getConfigurableElement("panel202"); // GROUP
      // Trailing spaces in the kinetic-energy headers pad the label text.
      mMainView.getConfigurableElement("cart14322").setProperty("text", " Cart 1 KE.       " );
      mMainView.getConfigurableElement("panel212"); // GROUP
      mMainView.getConfigurableElement("cart142322").setProperty("text", " Cart 2 KE.       " );
      mMainView.getConfigurableElement("panel232"); // GROUP
      mMainView.getConfigurableElement("cart1422222").setProperty("text", " Total KE" );
      mMainView.getConfigurableElement("panel842"); // GROUP
      mMainView.getConfigurableElement("panel152"); // GROUP
      mMainView.getConfigurableElement("label172").setProperty("text", "Before Collision" );
      mMainView.getConfigurableElement("panel162"); // GROUP
      // Kinetic-energy labels show the formula one half times mass times velocity squared; u marks
      // velocities before the collision and v those after.
      mMainView.getConfigurableElement("label423").setProperty("text", " 1/2*m1*u1^2=" );
      mMainView.getConfigurableElement("field362").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("panel172"); // GROUP
      mMainView.getConfigurableElement("label522").setProperty("text", " 1/2*m2*u2^2=" );
      mMainView.getConfigurableElement("field3242").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("panel182"); // GROUP
      mMainView.getConfigurableElement("label722").setProperty("text", " KE1i+KE2i=" );
      // Total kinetic energy before the collision, shown to two decimals, so 4.5 appears as 4.50.
      mMainView.getConfigurableElement("field3332").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("_rdline2");
      mMainView.getConfigurableElement("panel112"); // GROUP
      mMainView.getConfigurableElement("label322").setProperty("text", " After   Collision" );
      mMainView.getConfigurableElement("KEf12"); // GROUP
      mMainView.getConfigurableElement("m1_v15"); // GROUP
      // The after-collision kinetic-energy rows use the same "0.00" and "0.##" pairs as the
      // momentum rows.
      mMainView.getConfigurableElement("KEf13").setProperty("text", " 1/2*m1*v1^2=" );
      mMainView.getConfigurableElement("toggle324");
      mMainView.getConfigurableElement("KEf1322").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("toggle2234");
      mMainView.getConfigurableElement("K1fvalue2").setProperty("format", "0.##" );
      mMainView.getConfigurableElement("toggle225");
      mMainView.getConfigurableElement("K1fcheck2");
      mMainView.getConfigurableElement("KEf122"); // GROUP
      mMainView.getConfigurableElement("m1_v152"); // GROUP
      mMainView.getConfigurableElement("KEf22").setProperty("text", " 1/2*m2*v2^2=" );
      mMainView.getConfigurableElement("toggle3242");
      mMainView.getConfigurableElement("KEf2322").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("toggle22342");
      mMainView.getConfigurableElement("K2fvalue2").setProperty("format", "0.##" );
      mMainView.getConfigurableElement("toggle2252");
      mMainView.getConfigurableElement("K2fcheck2");
      mMainView.getConfigurableElement("KE_fKE2f"); // GROUP
      mMainView.getConfigurableElement("m1_v142"); // GROUP
      // Total kinetic energy after the collision; comparing it with the before-collision total
      // above shows how much kinetic energy the chosen collision type keeps.
      mMainView.getConfigurableElement("KE1f_KE2f22").setProperty("text", " KE1f+KE2f=" );
      mMainView.getConfigurableElement("toggle3232");
      mMainView.getConfigurableElement("KE1f_KE2f322").setProperty("format", "0.00" );
      mMainView.getConfigurableElement("toggle22332");
      mMainView.getConfigurableElement("Kfvalue2").setProperty("format", "0.##" );
      mMainView.getConfigurableElement("toggle2222");
      mMainView.getConfigurableElement("Kfcheck2");
      // Called after every element here has been configured, so the superclass step runs on a
      // fully labelled view.
      super.setViewLocale();
    } // end of setViewLocale() method

  @Override
    public LauncherApplet initMoodle(){
      // The superclass result may be null, and the check below handles that case.
      LauncherApplet applet = super.initMoodle();
      // A MoodleConnection is created only when the applet exists and all six parameters are
      // present. For example, an applet without "username" gets no connection, and the moodle
      // field is left as it was.
      if(applet != null && applet.getParameter("moodle_upload_file") != null && applet.getParameter("ejsapp_id") != null && applet.getParameter("user_id") != null && applet.getParameter("context_id") != null && applet.getParameter("language") != null && applet.getParameter("username") != null) moodle = new MoodleConnection(applet, this); 
      // The applet is returned whether or not a connection was made, and may be null.
      return applet;
    }
}  // end of class
