package com.eldero.teacher;

/**
 * CAUTION: Do not change this file.
 */
public class DataBindingInfo {

}
