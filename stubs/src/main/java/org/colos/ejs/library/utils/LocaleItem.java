package org.colos.ejs.library.utils;

import java.util.Locale;

/** Stand-in for the runtime's locale item: holds one java.util.Locale, named as "es" or "es_ES". */
public class LocaleItem {
  private final Locale locale;

  private LocaleItem(Locale locale) { this.locale = locale; }

  public static LocaleItem getLocaleItem(String name) { return new LocaleItem(Locale.forLanguageTag(name.replace('_', '-'))); }

  public Locale getLocale() { return locale; }
}
