/*
 * Maps an item index to a page number. The first page holds total % (columns - 1) items, or a full
 * columns - 1 when that remainder is zero, and every later page holds columns - 1.
 */
package app.ui;

public final class GridPaginator {

    public final int columns;
    public final int firstRowItems;
    public final boolean exactBoundary;

    public GridPaginator(int total, int columns, boolean exactBoundary) {
        int remainder;

        this.columns = columns;
        remainder = total % (columns - 1);
        firstRowItems = remainder != 0 ? remainder : columns - 1;
        this.exactBoundary = exactBoundary;
    }

    public int getPageIndex(int index) {
        if (index <= 0) {
            return 0;
        }
        final int columns = this.columns;
        final int firstRow = this.firstRowItems;
        if (index < firstRow) {
            return 0;
        }
        int page = (index - firstRow) / (columns - 1) + 1;
        if (exactBoundary || page <= 0) {
            return page;
        }
        // Without exactBoundary, an index where columns*(page-1)+firstRow equals index+page-1
        // moves back one page. For example, total 10 and columns 4 give firstRow 1; index 4 gives
        // page 2, then 5 == 5, so the result is 1.
        return columns * (page - 1) + firstRow == index + page - 1 ? page - 1 : page;
    }
}
