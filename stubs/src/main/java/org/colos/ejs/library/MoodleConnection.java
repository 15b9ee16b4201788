package org.colos.ejs.library;

/**
 * Stand-in for the runtime's connection to a Moodle server. No server is contacted: it keeps the
 * upload address and the user name that the applet's page gives.
 */
public class MoodleConnection {
  public final String uploadFile, userName;

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    uploadFile = applet.getParameter("moodle_upload_file");
    userName = applet.getParameter("username");
  }
}
