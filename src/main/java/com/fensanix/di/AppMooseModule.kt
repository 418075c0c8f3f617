package com.fensanix.di

import com.fensanix.moose.di.MooseModule

/** The app's Moose bindings. */
class AppMooseModule : MooseModule()
