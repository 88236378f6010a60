package com.eldero.dictionary.base.entity;

/**
 * Reply entity of the classify list; this module reads none of its fields.
 */
public class ClassifyBean {
}
