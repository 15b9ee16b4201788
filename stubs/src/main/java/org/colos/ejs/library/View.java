/*
 * Builds the element tree once, keeping each element by name and in a list that update walks to
 * read the model's public fields by reflection into components, slider positions, visibility and
 * trace points. User input runs the other way through changed: the value goes into the field named
 * by variable, the action method is invoked by name, then _relations and a full update follow.
 * Drawings are painted by walking the drawable children with each parent's x and y added to its
 * children's; plots autoscale over their traces' points; showDataTable puts every trace's points
 * in columns.
 */
package org.colos.ejs.library;

import java.awt.*;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.border.TitledBorder;

/**
 * Stand-in for the runtime's view: builds Swing elements from a tree text, one element a line,
 * "Kind name property=value ...", indented two spaces under its parent, and links them to the
 * model's public fields and methods.
 */
public class View {
  private final Simulation simulation;
  private final Map<String, Element> elements = new HashMap<>();
  private final List<Element> order = new ArrayList<>(); // children before their parents
  private Locale locale = Locale.getDefault();
  private boolean updating;

  protected View(Simulation simulation, String tree) {
    this.simulation = simulation;
    Element[] parents = new Element[32];
    for (String line : tree.split("\n")) {
      if (line.isBlank()) continue;
      int depth = (line.length() - line.stripLeading().length()) / 2;
      Element e = new Element(line.trim().split(" +"), depth > 0 ? parents[depth - 1] : null);
      parents[depth] = e;
    }
  }

  public Element getConfigurableElement(String name) { return elements.get(name); }
  public Component getComponent(String name) { return elements.get(name).c; }
  public void setLocale(Locale locale) { this.locale = locale; }

  public void update() { for (Element e : order) e.refresh(); }

  /** Clears the traces */
  public void reset() { for (Element e : order) e.points.clear(); }

  /** A window with every trace's points as columns, standing for the data analysis tool */
  public void showDataTable() {
    List<Element> traces = new ArrayList<>();
    for (Element e : order) if (e.kind.equals("Trace")) traces.add(0, e);
    int rows = 0;
    for (Element e : traces) rows = Math.max(rows, e.points.size());
    Object[][] data = new Object[rows][2 * traces.size()];
    String[] names = new String[2 * traces.size()];
    for (int i = 0; i < traces.size(); i++) {
      Element e = traces.get(i);
      for (int k = 0; k < 2; k++) {
        names[2 * i + k] = e.name + " " + e.p.get(k == 0 ? "x" : "y");
        for (int r = 0; r < e.points.size(); r++) data[r][2 * i + k] = e.points.get(r)[k];
      }
    }
    JFrame frame = new JFrame("Data");
    frame.add(new JScrollPane(new JTable(data, names)));
    frame.setSize(1000, 400);
    frame.setVisible(true);
  }

  /** One element of the tree: a Swing component, a drawable or a trace */
  public class Element {
    final String kind, name;
    final Map<String, String> p = new HashMap<>();
    final List<Element> children = new ArrayList<>();
    final List<double[]> points = new ArrayList<>();
    final Component c; // null for drawables and traces
    private Object shown; // the visibility last applied

    Element(String[] words, Element parent) {
      kind = words[0];
      name = words[1];
      for (int i = 2; i < words.length; i++) p.put(words[i].substring(0, words[i].indexOf('=')), words[i].substring(words[i].indexOf('=') + 1));
      c = create();
      if (c instanceof RootPaneContainer || c instanceof JPanel) {
        String layout = p.getOrDefault("layout", "");
        pane().setLayout(layout.equals("border") ? new BorderLayout() : layout.equals("vbox") ? new BoxLayout(pane(), BoxLayout.Y_AXIS) : new WrapLayout());
      }
      if (c instanceof JComponent) ((JComponent) c).setInheritsPopupMenu(true);
      if (parent != null) {
        parent.children.add(this);
        String at = p.get("position");
        if (c != null) parent.pane().add(c, at == null ? null : Character.toUpperCase(at.charAt(0)) + at.substring(1));
      }
      elements.put(name, this);
      order.add(0, this);
      new HashMap<>(p).forEach(this::setProperty);
    }

    private Container pane() { return c instanceof RootPaneContainer ? ((RootPaneContainer) c).getContentPane() : (Container) c; }

    private Component create() {
      switch (kind) {
        case "Frame": return new JFrame();
        case "Dialog": return new JDialog();
        case "Panel": return new JPanel();
        case "Label": return new JLabel();
        case "Field": {
          JTextField field = new JTextField();
          field.addActionListener(e -> {
            try { changed(format().parse(field.getText()).doubleValue(), p.get("action")); } catch (ParseException exc) { } // dropped
            show();
          });
          return field;
        }
        case "Slider": {
          JSlider slider = new JSlider(0, 1000);
          slider.addChangeListener(e -> {
            if (!updating) changed(num(p.get("min")) + (num(p.get("max")) - num(p.get("min"))) * slider.getValue() / 1000, p.get("action"));
          });
          return slider;
        }
        case "CheckBox": case "Radio": {
          JToggleButton box = kind.equals("Radio") ? new JRadioButton() : new JCheckBox();
          box.addActionListener(e -> changed(kind.equals("Radio") ? val(p.get("value")) : box.isSelected(), p.get("action")));
          return box;
        }
        case "Button": case "TwoState": {
          JButton button = new JButton();
          button.addActionListener(e -> changed(null, p.get(kind.equals("Button") ? "action" : simulation.isPlaying() ? "actionOff" : "actionOn")));
          return button;
        }
        case "Plot": case "Drawing": {
          JComponent panel = new JComponent() {
            @Override protected void paintComponent(Graphics g) { render((Graphics2D) g); }
          };
          panel.setPreferredSize(new Dimension(400, 200));
          return panel;
        }
        default: return null;
      }
    }

    /** Sets a property and returns the element; properties it has no use for are only kept */
    public Element setProperty(String key, String value) {
      p.put(key, value);
      switch (key) {
        case "text":
          if (c instanceof JLabel) ((JLabel) c).setText(value);
          else if (c instanceof AbstractButton) ((AbstractButton) c).setText(value);
          break;
        case "tooltip": if (c instanceof JComponent) ((JComponent) c).setToolTipText(value); break;
        case "title": case "borderTitle": // a frame's title, a plot's or a panel's titled border
          if (c instanceof Frame) ((Frame) c).setTitle(value); else ((JComponent) c).setBorder(new TitledBorder(value));
          break;
        case "size": {
          String[] wh = value.split(",");
          Dimension d = new Dimension(Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim()));
          if (c instanceof Window) c.setSize(d); else ((JComponent) c).setPreferredSize(d);
          break;
        }
        case "color": if (c != null) c.setForeground(color()); break;
        case "mnemonic": ((AbstractButton) c).setMnemonic(value.charAt(0)); break;
        case "image": ((AbstractButton) c).setIcon(icon(key)); break;
        case "selectedimage": ((AbstractButton) c).setSelectedIcon(icon(key)); break;
        case "editable": ((JTextField) c).setEditable(Boolean.parseBoolean(value)); break;
        case "format": show(); break;
      }
      return this;
    }

    /** Reads the linked values into the element */
    void refresh() {
      boolean visible = visible();
      if (c != null && !Objects.equals(shown, visible)) { // applied when it changes: a closed dialog stays closed
        shown = visible;
        if (visible && c instanceof Window && c.getWidth() == 0) ((Window) c).pack();
        c.setVisible(visible);
        Window window = SwingUtilities.getWindowAncestor(c);
        if (window instanceof Dialog) window.pack(); else if (c.getParent() != null) c.getParent().revalidate();
      }
      String variable = p.get("variable");
      switch (kind) {
        case "Label": if (variable != null) ((JLabel) c).setText(String.valueOf(val(variable))); break;
        case "Field": if (!c.isFocusOwner()) show(); break;
        case "Slider":
          updating = true;
          ((JSlider) c).setValue((int) Math.round((num(variable) - num(p.get("min"))) / (num(p.get("max")) - num(p.get("min"))) * 1000));
          updating = false;
          break;
        case "CheckBox": ((AbstractButton) c).setSelected((Boolean) val(variable)); break;
        case "Radio": ((AbstractButton) c).setSelected(num(variable) == num(p.get("value"))); break;
        case "TwoState": ((AbstractButton) c).setIcon(icon(simulation.isPlaying() ? "imageOff" : "imageOn")); break;
        case "Trace": {
          double x = num(p.get("x"));
          if (points.isEmpty() || points.get(points.size() - 1)[0] != x) points.add(new double[] { x, num(p.get("y")) });
          break;
        }
        case "Plot": case "Drawing": c.repaint();
      }
    }

    /** Writes the user's value into the linked field, runs the action and updates the model's relations and the view */
    private void changed(Object value, String action) {
      Model model = simulation.model;
      try {
        if (value != null) model.getClass().getField(p.get("variable")).set(model, value);
        if (action != null) model.getClass().getMethod(action).invoke(model);
      } catch (ReflectiveOperationException exc) { throw new RuntimeException(exc); }
      model._relations();
      update();
    }

    private boolean visible() { return !p.containsKey("visible") || Boolean.parseBoolean(String.valueOf(val(p.get("visible")))); }
    private DecimalFormat format() { return new DecimalFormat(p.getOrDefault("format", "0.00"), DecimalFormatSymbols.getInstance(locale)); }
    private void show() {
      String text = format().format(num(p.get("variable")));
      if (text.length() != ((JTextField) c).getText().length()) c.getParent().revalidate(); // the field's width follows its text
      ((JTextField) c).setText(text);
    }

    /** A number, a model field, field*number, !field, or else the word itself */
    private Object val(String spec) {
      if (spec == null) return null;
      if (spec.startsWith("!")) return !(Boolean) val(spec.substring(1));
      int star = spec.indexOf('*');
      if (star > 0) return num(spec.substring(0, star)) * Double.parseDouble(spec.substring(star + 1));
      Model model = simulation.model;
      try { return model.getClass().getField(spec).get(model); } catch (ReflectiveOperationException exc) { }
      try { return Double.valueOf(spec); } catch (NumberFormatException exc) { return spec; }
    }

    private double num(String spec) { return spec == null ? 0 : ((Number) val(spec)).doubleValue(); }

    private Color color() {
      try { return (Color) Color.class.getField(p.getOrDefault("color", "black")).get(null); } catch (ReflectiveOperationException exc) { return Color.black; }
    }

    /** The class-path image named by the property, null when not found */
    private Icon icon(String key) {
      URL url = p.get(key) == null ? null : View.class.getResource(p.get(key));
      return url == null ? null : new ImageIcon(url);
    }

    /** Maps v in [a, b] onto [from, from + length] pixels */
    private int map(double v, double a, double b, int from, int length) { return from + (int) Math.round((v - a) / (b - a) * length); }
    private int px(double x) { return map(x, num(p.get("minX")), num(p.get("maxX")), 0, c.getWidth()); }
    private int py(double y) { return map(y, num(p.get("maxY")), num(p.get("minY")), 0, c.getHeight()); }

    private void render(Graphics2D g) {
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setColor(Color.white);
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
      if (kind.equals("Drawing")) {
        for (Element d : children) d.draw(g, this, 0, 0);
        return;
      }
      // A plot: its traces on autoscaled axes
      double x0 = Double.MAX_VALUE, x1 = -x0, y0 = x0, y1 = -x0;
      for (Element t : children) for (double[] q : t.points) {
        x0 = Math.min(x0, q[0]); x1 = Math.max(x1, q[0]); y0 = Math.min(y0, q[1]); y1 = Math.max(y1, q[1]);
      }
      if (x1 <= x0) x1 = (x0 = Math.min(x0, 0)) + 1;
      if (y1 <= y0) y1 = (y0 = Math.min(y0, 0)) + 1;
      Insets in = ((JComponent) c).getInsets();
      int left = in.left + 45, top = in.top + 4, w = c.getWidth() - left - in.right - 10, h = c.getHeight() - top - in.bottom - 18;
      g.setColor(Color.black);
      g.drawRect(left, top, w, h);
      g.drawString(p.getOrDefault("titleY", ""), left + 4, top + 14);
      g.drawString(p.getOrDefault("titleX", ""), left + w / 2 - 20, top + h + 14);
      DecimalFormat f = new DecimalFormat("0.##");
      g.drawString(f.format(y1), in.left + 2, top + 10);
      g.drawString(f.format(y0), in.left + 2, top + h);
      g.drawString(f.format(x0), left, top + h + 14);
      g.drawString(f.format(x1), left + w - 30, top + h + 14);
      for (Element t : children) {
        g.setColor(t.color());
        int n = t.points.size(), xs[] = new int[n], ys[] = new int[n];
        for (int i = 0; i < n; i++) {
          xs[i] = map(t.points.get(i)[0], x0, x1, left, w);
          ys[i] = map(t.points.get(i)[1], y1, y0, top, h);
        }
        g.drawPolyline(xs, ys, n);
      }
    }

    /** Draws this drawable and its children; x, y are relative to the parent drawable at ox, oy */
    private void draw(Graphics2D g, Element drawing, double ox, double oy) {
      if (!visible()) return;
      double x = ox + num(p.get("x")), y = oy + num(p.get("y")), sx = num(p.get("sizeX")), sy = num(p.get("sizeY"));
      int X = drawing.px(x), Y = drawing.py(y);
      g.setColor(color());
      switch (kind) {
        case "Shape": {
          int a = drawing.px(x - sx / 2), b = drawing.py(y + sy / 2), w = drawing.px(x + sx / 2) - a, h = drawing.py(y - sy / 2) - b;
          if ("ellipse".equals(p.get("style"))) g.fillOval(a, b, w, h); else g.fillRect(a, b, w, h);
          break;
        }
        case "Arrow": {
          int X1 = drawing.px(x + sx), Y1 = drawing.py(y + sy);
          g.setStroke(new BasicStroke(2));
          g.drawLine(X, Y, X1, Y1);
          double angle = Math.atan2(Y1 - Y, X1 - X);
          if (X1 != X || Y1 != Y) for (double d = -0.5; d < 1; d += 1) g.drawLine(X1, Y1, X1 - (int) (8 * Math.cos(angle + d)), Y1 - (int) (8 * Math.sin(angle + d)));
          break;
        }
        case "Text": {
          String text = p.getOrDefault("text", "");
          g.drawString(text, X - g.getFontMetrics().stringWidth(text) / 2, Y + 5);
          break;
        }
        case "Spring": { // a zigzag of length sizeX
          int n = 8, length = drawing.px(x + sx) - X, xs[] = new int[n + 1], ys[] = new int[n + 1];
          for (int i = 0; i <= n; i++) {
            xs[i] = X + length * i / n;
            ys[i] = Y + (i == 0 || i == n ? 0 : i % 2 == 0 ? 5 : -5);
          }
          g.setStroke(new BasicStroke(1));
          g.drawPolyline(xs, ys, n + 1);
          break;
        }
      }
      for (Element d : children) d.draw(g, drawing, x, y);
    }
  }

  /** A flow layout whose preferred size wraps its rows within its parent's width */
  private static class WrapLayout extends FlowLayout {
    private Dimension last;

    @Override
    public Dimension preferredLayoutSize(Container target) {
      Container parent = target.getParent();
      int width = parent == null || parent.getWidth() == 0 ? Integer.MAX_VALUE : parent.getWidth() - parent.getInsets().left - parent.getInsets().right;
      Insets in = target.getInsets();
      int x = 0, row = 0, height = 0, widest = 0;
      for (Component k : target.getComponents()) {
        if (!k.isVisible()) continue;
        Dimension d = k.getPreferredSize();
        if (x > 0 && x + d.width + getHgap() + in.left + in.right > width) {
          widest = Math.max(widest, x);
          height += row + getVgap();
          x = row = 0;
        }
        x += d.width + getHgap();
        row = Math.max(row, d.height);
      }
      return new Dimension(Math.max(widest, x) + getHgap() + in.left + in.right, height + row + 2 * getVgap() + in.top + in.bottom);
    }

    /** Lays out again when the parent's width has changed the rows */
    @Override
    public void layoutContainer(Container target) {
      super.layoutContainer(target);
      Dimension now = preferredLayoutSize(target);
      if (!now.equals(last)) SwingUtilities.invokeLater(target::revalidate);
      last = now;
    }
  }
}
