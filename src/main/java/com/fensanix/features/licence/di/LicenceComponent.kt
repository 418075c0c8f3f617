/*
 * An injection interface for the licence feature; it declares no methods.
 */
package com.fensanix.features.licence.di

interface LicenceComponent
