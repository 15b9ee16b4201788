package org.colos.ejs.library.utils;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.swing.RootPaneContainer;

import org.colos.ejs.library.Simulation;

/** Stand-in for the runtime's video and capture tools: writes each listed window as a PNG. */
public class VideoUtilClass {
  /** Writes <window>.png into the working folder for each window of getWindowsList() */
  public void capture(Simulation simulation) {
    for (String name : simulation.getWindowsList()) {
      // The window's content, which a LauncherApplet may have moved into its own frame
      Component c = ((RootPaneContainer) simulation.getView().getComponent(name)).getContentPane();
      BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
      c.paint(image.getGraphics());
      try { ImageIO.write(image, "png", new File(name + ".png")); } catch (IOException exc) { exc.printStackTrace(); }
    }
  }
}
