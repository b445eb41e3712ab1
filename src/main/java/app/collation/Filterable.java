/*
 * Contract for objects that expose a non-null keyword used for filtering.
 */
package app.collation;

import org.jetbrains.annotations.NotNull;

public interface Filterable {
   @NotNull
   String getFilterKeyword();
}
