/*
 * Holds shared comparators, created once in the static initializer along with INSTANCE; the
 * picker's CharSortComparator reuses nameComparator.
 */
package app.collation;

import org.jetbrains.annotations.NotNull;

public final class FriendComparators {
   @NotNull
   public static final NicknameComparator indexComparator;
   public static final NameComparator nameComparator;
   public static final FriendComparators INSTANCE;

   static {
      INSTANCE = new FriendComparators();
      indexComparator = new NicknameComparator();
      nameComparator = new NameComparator();
   }
}
