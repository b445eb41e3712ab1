/*
 * Compares plain strings in the same order as NameComparator.compareNames, with null or blank
 * strings last. A shared defaultInstance is created once.
 */
package app.friends.picker;

import java.util.Comparator;

import app.collation.FriendComparators;

public final class CharSortComparator<T> implements Comparator {
   public static final CharSortComparator defaultInstance;

   static {
      defaultInstance = new CharSortComparator<>();
   }

   @Override
   public int compare(Object o1, Object o2) {
      String s1 = (String)o1;
      String s2 = (String)o2;
      return FriendComparators.nameComparator.compareNames(s1, s2);
   }
}
