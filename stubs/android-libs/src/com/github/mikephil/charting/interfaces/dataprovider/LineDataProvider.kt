// Stand-in for MPAndroidChart's LineDataProvider (library not served on Maven Central): the line chart, as handed to fill formatters.
package com.github.mikephil.charting.interfaces.dataprovider

interface LineDataProvider
