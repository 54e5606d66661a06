/*
 * Root directory plus availability flag; BasePage places per-book folders under it.
 */
package com.welnelio.base;

import java.io.File;

public interface Storage {
  public File getRootDir();

  public boolean isAvailable();

}
