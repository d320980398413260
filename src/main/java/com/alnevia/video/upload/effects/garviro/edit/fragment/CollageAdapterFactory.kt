/*
 * Exposes the CollageAdapter2 constructor as a no-argument factory function.
 */
package com.alnevia.video.upload.effects.garviro.edit.fragment

import app.garviro.edit.CollageAdapter2

val CollageAdapterFactory: () -> CollageAdapter2 = ::CollageAdapter2
