/*
 * Declares an empty class with no fields or methods.
 */
package me.welranex.CYS.Commands;

public class Broadcast {}
