package com.selvivex.belteza.bean.commom;

/**
 * Per-cell state of a home cell grid; isEdge is above 0 for a cell on the grid's border, which
 * gets the edge highlight.
 */
public class CellTransformBean {

    public int isEdge;
}
