/*
 * Holds the state for one cache key: a length and two file paths for each of the cache's
 * valueCount values, plus a readable flag and the current editor. Clean files are named key.i and
 * dirty files key.i.tmp, both inside the cache directory.
 */
package app.cache;

import app.ui3.SoundManager;

public final class Entry {
   public final DiskCache cache;
   public final String key;
   public final long[] lengths;
   public final java.io.File[] cleanFiles;
   public final java.io.File[] dirtyFiles;
   public boolean readable;
   public SoundManager editor;

   public Entry(DiskCache cache, String key) {
      super();
      this.cache = cache;
      this.key = key;
      this.lengths = new long[cache.valueCount];
      this.cleanFiles = new java.io.File[cache.valueCount];
      this.dirtyFiles = new java.io.File[cache.valueCount];
      StringBuilder sb = new StringBuilder(key);
      sb.append('.');
      // Everything up to and including the dot is kept. Each pass appends the index and then cuts
      // back, so key "a" gives a.0 and a.0.tmp, then a.1 and a.1.tmp.
      int truncateTo = sb.length();
      for (int i = 0; i < cache.valueCount; i++) {
         sb.append(i);
         String str = sb.toString();
         java.io.File directory = cache.directory;
         this.cleanFiles[i] = new java.io.File(directory, str);
         sb.append(".tmp");
         String str2 = sb.toString();
         this.dirtyFiles[i] = new java.io.File(directory, str2);
         sb.setLength(truncateTo);
      }
   }
   /**
    * Each length is preceded by a space, so {3, 10} becomes " 3 10", and an empty array gives an
    * empty string.
    */
   public final String lengthsString() {
      StringBuilder builder = new StringBuilder();
      long[] sizes = this.lengths;
      int count = sizes.length;
      for(int index = 0; index < count; ++index) {
         long size = sizes[index];
         builder.append(' ').append(size);
      }
      return builder.toString();
   }
}
