package com.elvora.yiru.project.common;

/**
 * Implementations report input that cannot be parsed by throwing FaceException.
 */
public interface Parser<T> {
    /**
     * Parser responsible for converting raw data to specified type.
     *
     * @param raw raw data
     * @return data
     * @throws FaceException if the raw data cannot be parsed
     */
    T parse(String raw) throws FaceException;


}
