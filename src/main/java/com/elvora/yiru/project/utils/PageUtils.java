/*
 * Tracks the page number of a paged request. It resets to the first page on refresh, advances for
 * each further page and steps back when that load fails. It has no upper bound.
 */
package com.elvora.yiru.project.utils;

/**
 * Page counter for paged lists; pages start at 1.
 */
public class PageUtils {

    public static final int FIRST_PAGE = 1;

    private int currentPage = FIRST_PAGE;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setFirstPage() {
        currentPage = FIRST_PAGE;
    }

    public void nextPage() {
        currentPage++;
    }

    /** Back to the page before the last nextPage, for a page whose request failed; never below the first. */
    public void prevPage() {
        if (currentPage > FIRST_PAGE) {
            currentPage--;
        }
    }
}
