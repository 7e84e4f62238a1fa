/*
 * Stand-in for the Adam SDK's load error (see net.daum.adam.publisher.AdView).
 */
package net.daum.adam.publisher.impl;

public enum AdError {
	NO_AD
}
