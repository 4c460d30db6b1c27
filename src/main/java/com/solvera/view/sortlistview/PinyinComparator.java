/*
 * Sorts entries by their initial-name string, putting "#" after every other initial.
 */
package com.solvera.view.sortlistview;

import com.solvera.bean.SortName;

import java.util.Comparator;

/**
 * 按首字母排序，"#"排在最后
 */
public class PinyinComparator implements Comparator<SortName> {

    @Override
    public int compare(SortName o1, SortName o2) {
        boolean other1 = "#".equals(o1.getInitialName());
        boolean other2 = "#".equals(o2.getInitialName());
        // When only one side is "#", that side sorts last, so "A" and "#" give -1; otherwise a
        // plain String compare decides.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getInitialName().compareTo(o2.getInitialName());
    }
}
