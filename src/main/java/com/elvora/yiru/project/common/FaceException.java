package com.elvora.yiru.project.common;

/**
 * Thrown by a {@link Parser} when the raw data cannot be parsed.
 */
public class FaceException extends Exception {
}
