package com.selvivex.belteza.net.model;

/** Which page of a list to fetch (pages count from the caller's first index) and its size. */
public class Pagination {
    public int page;
    public int pageSize;
}
