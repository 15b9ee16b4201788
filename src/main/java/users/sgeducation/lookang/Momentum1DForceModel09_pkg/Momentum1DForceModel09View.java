/*
 * Describes the whole interface of the collision model as one indented element tree, which View
 * turns into Swing components and drawables and binds by name to the model's public fields and
 * methods through the variable, visible, action and position properties. The main frame holds the
 * controls to the south, the graphs to the east and the track drawing in the centre, and a
 * separate dialog holds the before-and-after table. Controls write parameter fields and mostly
 * restart the run, while read-outs, graphs and drawables are reread from the fields after every
 * step and every user change.
 */
package users.sgeducation.lookang.Momentum1DForceModel09_pkg;

import java.awt.Frame;

import org.colos.ejs.library.View;

/**
 * The view: its elements, one a line as "Kind name property=value ...", indented under their
 * parents. Every text, tooltip, format and title comes from the simulation's setViewLocale.
 */
class Momentum1DForceModel09View extends View {

  /**
   * Element names in the tree are the keys for getComponent and the tests, separate from the
   * model's field names, so the slider named e and the variable e do not clash. Each control that
   * sets a parameter has action=_initialize, which keeps the new value but puts the carts back at
   * -2 and 2 with velocities u1 and u2, zeroes t and clears the traces, while the reset button
   * calls _reset, which pauses and restores the defaults set in _resetModel. The name and frame
   * arguments are not passed on: the two root lines, drawingFrame and table, are the windows.
   */
  public Momentum1DForceModel09View(Momentum1DForceModel09Simulation _simulation, String _name, Frame _frame) {
    // Children's x and y add to their group's, so each cart body, 1 wide and centred on x1 or x2,
    // touches the other when x2 - x1 = 1, where the model's compression X turns positive; the
    // nested wheel012 sits at -0.3 + 0.6 = 0.3. Velocity arrows are drawn at half scale (u1 = 2
    // gives 1 unit), force arrows at 0.05 (a bumper force of 10 gives 0.5). In the table each
    // visible=!game answer field trades places with a visible=game guess field, and every check
    // button runs check, which marks all six guesses at once.
    super(_simulation, """
Frame drawingFrame layout=border
  Panel bottom position=south layout=vbox
    Panel panel2
      Panel radiobutton
        Radio perfectlyelastic variable=e value=1 action=_initialize
        Radio partial variable=e value=0.5 action=_initialize
        Radio perfectlyinelastic variable=e value=0 action=_initialize
        Slider e variable=e min=0 max=1 action=_initialize
        Label label
        Field field4 variable=e action=_initialize
      Panel one layout=vbox
        Panel m1
          Panel panel3
            Label m12
            Field field3 variable=m1 action=_initialize
            Label m122
          Slider mass1 variable=m1 min=0.1 max=5 action=_initialize
        Panel u13
          Panel panel322
            CheckBox hintv22 variable=showConvention
            Label m1232
            Field field variable=u1 action=_initialize
            Label m12222
          Slider slider variable=u1 min=-5 max=5 action=_initialize
      Panel two layout=vbox
        Panel m2
          Panel panel32
            Label m123
            Field field32 variable=m2 action=_initialize
            Label m1222
          Slider mass22 variable=m2 min=0.1 max=5 action=_initialize
        Panel u2
          Panel panel3222
            CheckBox hintv2 variable=showV
            Label m12322
            Field vtemp2 variable=u2 action=_initialize
            Label m122222
          Slider vtemp22 variable=u2 min=-5 max=5 action=_initialize
    Panel buttons
      Panel panel4
        CheckBox expert22 variable=expert
        Label expert
        CheckBox cmtrue variable=cm
      Panel panel
        CheckBox hintmom variable=hintMom
        CheckBox hintKE variable=hintKE
      Panel panel5
        CheckBox ideal variable=ideal action=_initialize
        CheckBox game2 variable=game
        CheckBox table2 variable=table
        CheckBox slow2 variable=slow
        CheckBox pauseewhencollision variable=pauseBeforeCollision
        Label t2
        Field field3225223 variable=t editable=false
      Panel panel19
        CheckBox momgraph variable=momGraph
        CheckBox Fgraph2 variable=fGraph
      Panel panel192
        CheckBox Kegraph variable=keGraph
      Panel panelData
        Button buttonAnalyzeData action=analyzeData
        TwoState playPauseButton actionOn=_play actionOff=_pause
        Button stepButton22 action=_step
        Button resetButton2 action=_reset
    Panel panel7 visible=expert
      Field field2 variable=klinear action=_initialize
      Field field5 variable=f2 editable=false
      Field field6 variable=totalf editable=false
      Field field7 variable=vx1 editable=false
      Field field8 variable=vx1s editable=false
      Field field9 variable=f1 editable=false
      Field field10 variable=tcollision editable=false
      Field field72 variable=vx2 editable=false
      Field field11 variable=totalF editable=false
      Field field82 variable=vx2s editable=false
      Field field102 variable=Y editable=false
      Field field1022 variable=X editable=false
      Field field10222 variable=z editable=false
  Panel right position=east layout=vbox visible=graphs
    Panel momentumpanel layout=border visible=momGraph
      Plot momentum2
        Trace momtotalvst x=t y=p color=black
        Trace mom1vst x=t y=p1 color=red
        Trace mom2vst x=t y=p2 color=blue
    Panel kepanel layout=border visible=keGraph
      Plot KE2
        Trace KEtotalvst x=t y=KE color=black
        Trace KE1vst x=t y=KE1 color=red
        Trace KE2vst x=t y=KE2 color=blue
    Panel forcepanel layout=border visible=fGraph
      Plot Ft
        Trace Ftotalvst2 x=t y=totalf color=black
        Trace F1vst2 x=t y=f1 color=red
        Trace F2vst2 x=t y=f2 color=blue
    Panel newcontrol
      Panel panel2032
        Panel cart1222
          Label cart143232 color=red
      Panel panel2132
        Panel cart2222
          Label cart1423232 color=blue
      Panel panel2332
        Panel together222
          Label cart14222232 color=black
  Panel centre position=center layout=border
    Drawing worldview minX=-5 maxX=5 minY=-1 maxY=3
      Group Mass1 x=x1
        Group body1
          Shape shape2D_windShield y=0.35 sizeX=1 sizeY=0.4 color=red
          Text textvelcro x=0.45 y=0.35
          Text tooltipvelcro y=-0.4
          Spring spring x=0.35 y=0.35 sizeX=0.15
          Text textm1 y=0.35 text=1
          Shape wheel01 x=-0.3 y=0.08 sizeX=0.16 sizeY=0.16 style=ellipse
            Shape wheel012 x=0.6 sizeX=0.16 sizeY=0.16 style=ellipse
      Shape floor y=-0.02 sizeX=10 sizeY=0.04 color=gray
      Group Scaffoldu1 visible=showV
        Arrow u1 x=x1 y=1 sizeX=u1*0.5 color=red
          Text u12 y=0.15 text=u
          Text u13big2 x=0.1 y=0.1 text=1
          Shape u122big2 sizeX=0.05 sizeY=0.05 style=ellipse
      Group Scaffoldv1 visible=showV
        Arrow v1 x=x1 y=1.4 sizeX=vx1*0.5 color=red
          Text v12 y=0.15 text=v
          Text v13big2 x=0.1 y=0.1 text=1
          Shape v122big2 sizeX=0.05 sizeY=0.05 style=ellipse
      Group Mass2 x=x2
        Group body2
          Shape shape2D_windShield2 y=0.35 sizeX=1 sizeY=0.4 color=blue
          Spring spring2 x=-0.5 y=0.35 sizeX=0.15
          Text tooltipvelcro2 y=-0.7
          Text text2velcro x=-0.45 y=0.35
          Group m23
            Shape wheel013 x=-0.3 y=0.08 sizeX=0.16 sizeY=0.16 style=ellipse
            Shape wheel0122 x=0.3 y=0.08 sizeX=0.16 sizeY=0.16 style=ellipse
      Group forcearrows visible=!ideal
        Arrow F1 x=x1 y=0.35 sizeX=f1*0.05 color=red
          Text text y=0.2 text=F1
        Arrow F12 x=x2 y=0.35 sizeX=f2*0.05 color=blue
          Text text2 y=0.2 text=F2
      Group Scaffoldu2 visible=showV
        Arrow u25 x=x2 y=1 sizeX=u2*0.5 color=blue
          Text u26 y=0.15 text=u
          Text u252big x=0.1 y=0.1 text=2
          Shape u262big sizeX=0.05 sizeY=0.05 style=ellipse
      Group Scaffoldv2 visible=showV
        Arrow v2 x=x2 y=1.4 sizeX=vx2*0.5 color=blue
          Text v22 y=0.15 text=v
          Text v23big x=0.1 y=0.1 text=2
          Shape v222big sizeX=0.05 sizeY=0.05 style=ellipse
      Group Scaffoldmom visible=hintMom
        Arrow mom15 x=xcm y=1.9 sizeX=p*0.5 color=magenta
          Text mom152 y=0.15 text=p
      Group ScaffoldEnergy visible=hintKE
        Arrow KE3 x=-4.5 y=2.7 sizeX=KE*0.5 color=orange
          Text KE32 y=0.15 text=KE
      Arrow conventionvelocityAJC x=-4.5 y=2.3 sizeX=1 visible=showConvention
      Group Scaffoldu12 visible=showConvention
        Arrow u14 x=-1 y=2.3 sizeX=u1*0.5 color=red
          Text u122 y=0.15 text=u
          Text u13big22 x=0.1 y=0.1 text=1
          Shape u122big22 sizeX=0.05 sizeY=0.05 style=ellipse
      Group Scaffoldv12 visible=showConvention
        Arrow v13 x=-1 y=2.7 sizeX=vx1*0.5 color=red
          Text v122 y=0.15 text=v
          Text v13big22 x=0.1 y=0.1 text=1
          Shape vonebig sizeX=0.05 sizeY=0.05 style=ellipse
      Group Scaffoldu22 visible=showConvention
        Arrow u252 x=2.5 y=2.3 sizeX=u2*0.5 color=blue
          Text u262 y=0.15 text=u
          Text u252big2 x=0.1 y=0.1 text=2
          Shape u262big2 sizeX=0.05 sizeY=0.05 style=ellipse
      Group Scaffoldv22 visible=showConvention
        Arrow v23 x=2.5 y=2.7 sizeX=vx2*0.5 color=blue
          Text v222 y=0.15 text=v
          Text v23big2 x=0.1 y=0.1 text=2
          Shape v222big2 sizeX=0.05 sizeY=0.05 style=ellipse
      Group cm x=xcm y=0.35 visible=cm
        Shape cmvx sizeX=0.12 sizeY=0.12 style=ellipse
        Arrow cmvx2 sizeX=vcm*0.5
Dialog table layout=vbox visible=table
  Panel momentum layout=vbox
    Panel toptable1
      Panel panel20
        Label cart1432 color=red
      Panel panel21
        Label cart14232 color=blue
      Panel panel23
        Label cart142222
    Panel _ndline2
      Panel Before_Collision2
        Label Before_Collision
      Panel m1_u13
        Label m1_u1
        Field m1_u12 variable=p1i editable=false
      Panel m2u22
        Label m2u2
        Field m2u23 variable=p2i editable=false
      Panel p1i_p2i3
        Label p1i_p2i
        Field p1i_p2i2 variable=pi editable=false
    Panel _rdline
      Panel After___Collision
        Label After___Collision2
      Panel m1v1
        Panel m1_v1
          Label m1_v12
          Label toggle32
          Field m1_v132 variable=p1f editable=false visible=!game
          Label toggle223
          Field p1fvalue2 variable=p1fGuess visible=game
          Label toggle22 variable=p1fMark
          Button p1fcheck text=check action=check visible=game
      Panel m2v2
        Panel m1_v13
          Label m2_v23
          Label toggle322
          Field m2_v222 variable=p2f editable=false visible=!game
          Label toggle2232
          Field p2fvalue2 variable=p2fGuess visible=game
          Label toggle224 variable=p2fMark
          Button p2fcheck2 text=check action=check visible=game
      Panel p1fp2f
        Panel m1_v14
          Label p1f_p2f2
          Label toggle323
          Field p1f_p2f32 variable=pf editable=false visible=!game
          Label toggle2233
          Field pfvalue2 variable=pfGuess visible=game
          Label toggle222 variable=pfMark
          Button pfcheck2 text=check action=check visible=game
  Panel KE layout=vbox
    Panel panel9222
      Panel panel202
        Label cart14322 color=red
      Panel panel212
        Label cart142322 color=blue
      Panel panel232
        Label cart1422222
    Panel panel842
      Panel panel152
        Label label172
      Panel panel162
        Label label423
        Field field362 variable=KE1i editable=false
      Panel panel172
        Label label522
        Field field3242 variable=KE2i editable=false
      Panel panel182
        Label label722
        Field field3332 variable=KEi editable=false
    Panel _rdline2
      Panel panel112
        Label label322
      Panel KEf12
        Panel m1_v15
          Label KEf13
          Label toggle324
          Field KEf1322 variable=KE1f editable=false visible=!game
          Label toggle2234
          Field K1fvalue2 variable=K1fGuess visible=game
          Label toggle225 variable=K1fMark
          Button K1fcheck2 text=check action=check visible=game
      Panel KEf122
        Panel m1_v152
          Label KEf22
          Label toggle3242
          Field KEf2322 variable=KE2f editable=false visible=!game
          Label toggle22342
          Field K2fvalue2 variable=K2fGuess visible=game
          Label toggle2252 variable=K2fMark
          Button K2fcheck2 text=check action=check visible=game
      Panel KE_fKE2f
        Panel m1_v142
          Label KE1f_KE2f22
          Label toggle3232
          Field KE1f_KE2f322 variable=KEf editable=false visible=!game
          Label toggle22332
          Field Kfvalue2 variable=KfGuess visible=game
          Label toggle2222 variable=KfMark
          Button Kfcheck2 text=check action=check visible=game
""");
  }
}
