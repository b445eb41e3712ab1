/*
 * Orders named items by their sort keys: compare reads each item's key and passes it to
 * compareNames, which puts blank keys after non-blank ones.
 */
package app.collation;

import java.util.Comparator;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public final class NameComparator implements Comparator {
   @Override
   public int compare(Object o1, Object o2) {
      NamedItem n1 = (NamedItem)o1;
      NamedItem n2 = (NamedItem)o2;
      // A null item gives a null key, which compareNames treats as blank, so null items sort with
      // blank ones at the end.
      String v1 = n1 != null ? n1.getSortKey() : null;
      String v2 = n2 != null ? n2.getSortKey() : null;

      return this.compareNames(v1, v2);
   }

   // Blank names sort last; otherwise by script of the first character, then by that character, then by the whole string.
   public final int compareNames(@Nullable String v1, @Nullable String v2) {
      int result;
      boolean blank1 = v1 == null || StringsKt.isBlank(v1);
      if (blank1) {
         if (v2 == null || StringsKt.isBlank(v2)) {
            return 0;
         }
         else {
            return 1;
         }
      } else {
         boolean blank2 = v2 == null || StringsKt.isBlank(v2);
         if (blank2) {
            return -1;
         }
         else {
            char firstChar1 = NameMatcher.firstCharOf(v1);
            char firstChar2 = NameMatcher.firstCharOf(v2);
            // The sign of this difference in script ranks decides the order; only equal ranks fall
            // through to the character test.
            result = NameMatcher.CodePointScript.scriptOrder(firstChar1) - NameMatcher.CodePointScript.scriptOrder(firstChar2);
            if (result == 0) {
               result = firstChar1 - firstChar2;
               if (result == 0) {
                  // Example: "Ab" vs "Ac" share the first character, so String.compareTo gives 'b'
                  // - 'c' = -1, a case-sensitive UTF-16 order.
                  result = v1.compareTo(v2);
                  return result;
               }
            }

            return result;
         }
      }
   }
}
