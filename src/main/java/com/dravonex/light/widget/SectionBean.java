package com.dravonex.light.widget;

/**
 * A section of a picker list; the dialogs only pass empty lists of it along.
 */
public class SectionBean {
}
