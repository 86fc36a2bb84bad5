package com.lorridex.meifa.entity;

/**
 * The post of a detail reply (service 63): the same fields as a post of a board.
 */
public class Joke extends Official {
}
