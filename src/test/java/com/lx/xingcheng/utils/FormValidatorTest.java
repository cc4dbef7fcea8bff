/*
 * Unit tests of FormValidator's checks for mobile and landline numbers, calendar dates and
 * digit-only strings, each with accepted inputs and the cases that must fail.
 */
package com.lx.xingcheng.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormValidatorTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(FormValidator.isMobileNumber("13800138000"));
        // Ten digits, a leading 2 and twelve digits each break one rule of the eleven-digit form.
        assertFalse(FormValidator.isMobileNumber("1380013800"));
        assertFalse(FormValidator.isMobileNumber("23800138000"));
        assertFalse(FormValidator.isMobileNumber("138001380001"));
        assertFalse(FormValidator.isMobileNumber(""));
    }

    @Test
    public void landlineHasAnAreaCode() {
        assertTrue(FormValidator.isPhoneNumber("0755-86001234"));
        // The separator after the area code is optional.
        assertTrue(FormValidator.isPhoneNumber("01088886666"));
        assertFalse(FormValidator.isPhoneNumber("86001234"));
        assertFalse(FormValidator.isPhoneNumber("13800138000"));
    }

    @Test
    public void dateMustExist() {
        assertTrue(FormValidator.isValidDate("1990-1-5"));
        // 2000 is a leap year as a multiple of 400, while 1999 is not, so the same day fails
        // there.
        assertTrue(FormValidator.isValidDate("2000-02-29"));
        assertFalse(FormValidator.isValidDate("1999-02-29"));
        assertFalse(FormValidator.isValidDate("1990-13-01"));
        assertFalse(FormValidator.isValidDate("-1-9-9-0"));
    }

    @Test
    public void numericIsDigitsOnly() {
        assertTrue(FormValidator.isNumeric("12"));
        // An empty string is not numeric, and a decimal point is not a digit.
        assertFalse(FormValidator.isNumeric(""));
        assertFalse(FormValidator.isNumeric("1.2"));
    }
}
