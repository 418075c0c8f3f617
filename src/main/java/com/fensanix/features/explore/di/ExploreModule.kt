package com.fensanix.features.explore.di

import dagger.Module

/** The map screen's bindings. */
@Module
open class ExploreModule
