// Stand-in server methods for the main screen and its startup chain.
package com.evriza.mcall2.server;

class MainApis {

    static void register(StubServer server) {
    }
}
