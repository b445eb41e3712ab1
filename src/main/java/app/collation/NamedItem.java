/*
 * Contract for items exposing a nullable sort key, read by NameComparator.
 */
package app.collation;

import org.jetbrains.annotations.Nullable;

public interface NamedItem {
   @Nullable
   String getSortKey();
}
