// Stands in for the myTarget ad SDK's banner model, the type its statistics calls (core.models.b) take.
package ru.pelraro.android.mytarget.core.models.banners;

public class c {
}
