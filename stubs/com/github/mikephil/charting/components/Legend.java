// Plain stand-in for MPAndroidChart's Legend, written from this app's calls (the app only switches it off; nothing draws it here).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
