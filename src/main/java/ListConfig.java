/**
 * Grid settings: column and row counts, cell size, and the item count that ItemLoader uses to size
 * its arrays.
 */
final class ListConfig {
   int columnCount;
   int rowCount;
   int cellWidth;
   int itemCount;
   int cellHeight;
}
