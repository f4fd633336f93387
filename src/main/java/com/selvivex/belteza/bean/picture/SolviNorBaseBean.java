package com.selvivex.belteza.bean.picture;

/**
 * Common type of the picture-processor ("SolviNor") effect beans, so the effect pipeline can take
 * any of them.
 */
public abstract class SolviNorBaseBean {
}
