package com.eldero.dictionary.base.entity;

/**
 * Reply entity of login, password reset and SMS code; this module reads none of its fields.
 */
public class LoginBean {
}
