package com.telvario.game;

/**
 * Marker interface with no methods; TelvaRioAcitivity implements it.
 */
public abstract interface GameHost {}
