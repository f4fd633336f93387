package com.selvivex.belteza.bean;

/**
 * One purchasable product shown by ProductAdapter on the purchase page.
 */
public class ProductBean {

    /** Product title. */
    public String name;
    /** Selected in the product list. */
    public boolean hasChoose;
}
