/*
 * Replaces the chart's value drawing and places each slice's value and entry label either inside,
 * at a label radius, or outside at the end of a two-part connector line. For outside labels, each
 * data set keeps two arrays, one per half of the chart, holding each entry's original and adjusted
 * y. findClosestSlice finds the nearest earlier label on the same half, and drawValues moves the
 * new label away when that label is too close. Alignment is set on the parent's paints for each
 * entry, the canvas is saved and restored around all drawing, and pooled MPPointF objects are
 * recycled.
 */
package com.evranix.lawenforcement.CustomView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * PieChartValueRenderer
 * 饼图数值渲染器，在切片两侧绘制标签并避免相邻标签重叠
 */

public final class PieValueRenderer extends com.github.mikephil.charting.renderer.PieChartRenderer {

    // 只用于设置外侧标签的对齐方式
    private Paint labelPaint = mEntryLabelsPaint;
    /**
     * Only the measured height of this text matters, because it sets the vertical gap between
     * stacked outside labels.
     */
    private String sampleText = "2.0%";

    /**
     * @param chart       the pie chart to render values for
     * @param animator    the animator used to animate the chart rendering
     * @param viewPortHandler provides access to the chart's dimensions
     */
    public PieValueRenderer(PieChart chart, com.github.mikephil.charting.animation.ChartAnimator animator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    /**
     * 找到已记录的标签中离y最近的一个，返回其原始y值和调整后的y值
     */
    private static float[] findClosestSlice(float[][] lables, float y) {
        // Row 0 holds each entry's original y and row 1 its adjusted y. A 0 in row 0 marks an
        // unrecorded slot, so a label whose y is exactly 0 is never matched.
        List<Float> values = new ArrayList<>();
        List<Float> lablesNotZero = new ArrayList<>();
        List<Float> lablesIndex = new ArrayList<>();
        for (int i = 0; i < lables[0].length; i++){
            if (lables[0][i] != 0) {
                values.add(Math.abs(lables[0][i] - y));
                lablesNotZero.add(lables[0][i]);
                lablesIndex.add(lables[1][i]);
            }
        }
        // With nothing recorded, the method returns {0, 0}, which callers read as no neighbour
        // through their yIndex[0] != 0 check.
        if (values.size() == 0) return  new float[2];
        float closestValue = 0.0f;
        float[] yIndex = new float[2];

        closestValue = values.get(0);
        yIndex[0] = lablesNotZero.get(0);
        yIndex[1] = lablesIndex.get(0);

        // Strict < keeps the earliest entry on a tie. For example, with originals 100 and 160,
        // adjusted 100 and 150, and a query of 140, the distances are 40 and 20, so {160, 150} is
        // returned.
        for (int i = 0; i < values.size(); i++){
            if (values.get(i) < closestValue) {
                closestValue = values.get(i);
                yIndex[0] = lablesNotZero.get(i);
                yIndex[1] = lablesIndex.get(i);
            }
        }
        return yIndex;
    }

    @Override
    public void drawValues(Canvas c) {
        com.github.mikephil.charting.utils.MPPointF center = mChart.getCenterCircleBox();

        // get whole the radius
        float radius = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();

        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        //得到外环的半径
        float wantedAngle = 72.0f;
        // Without a hole this is radius / 10 * 3.6, or 0.36 * radius, so a radius of 200 gives 72
        // and inside labels sit at 128.
        float labelRadiusOffset = radius / 10f * (wantedAngle / 20);

        //获取外环的宽度
        float aminoAcidLabelRadiusWidth = (radius - mChart.getHoleRadius() * radius / 100.0f) / 2;

        float alphabetLabelRadius = radius;

        // 得到间隙的厚度
        if (mChart.isDrawHoleEnabled()) {
            // When the hole is drawn, the offset becomes half the ring width, e.g. radius 200 with a
            // 50% hole gives (200 - 100) / 2 = 50.
            labelRadiusOffset = (radius - (radius * holeRadiusPercent)) / 2;
            //按外环宽度对旋转角度进行偏移
            if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled()) {
                // Turns that half width from arc length into degrees at the outer radius: 50 * 360
                // / (2 * PI * 200) adds about 14.3 degrees to every label angle.
                rotationAngle += aminoAcidLabelRadiusWidth * 360 / (Math.PI * 2 * radius);
            }
        }

        // alphabetLabelRadius equals radius, so these two radii always hold the same value.
        float aminoAcidDataLabelRadius  = radius - labelRadiusOffset;
        float alphabetDataLabelRadius = alphabetLabelRadius - labelRadiusOffset;

        PieData data = mChart.getData();
        List<com.github.mikephil.charting.interfaces.datasets.IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();


        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();
        // Paired with c.restore() at the end of the method.
        c.save();

        // A 5 dp gap between the end of the connector and the text anchor.
        float offset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(5f);

        // angleIndex walks drawAngles and absoluteAngles across all data sets and is never reset
        // between sets.
        int angleIndex = 0;
        for (int j = 0; j < dataSets.size(); j++) {
            com.github.mikephil.charting.interfaces.datasets.IPieDataSet dataSet = dataSets.get(j);

            boolean drawValues = dataSet.isDrawValuesEnabled();

            if (!drawValues && !drawEntryLabels)
                continue;

            PieDataSet.ValuePosition xValuePosition = dataSet.getXValuePosition();
            PieDataSet.ValuePosition yValuePosition = dataSet.getYValuePosition();

            // This must run before sampleText is measured so that the bounds reflect this set's
            // text size and typeface.
            applyValueTextStyle(dataSet);

            Rect bounds = new Rect();
            mValuePaint.getTextBounds(sampleText, 0, sampleText.length(), bounds);

            mValuePaint.setColor(dataSet.getColor(j));
            //修改数据设置字符集之间的间距
            int spaceBetweenTextAndLine = (int) (bounds.height() * 1.4f);

            // The vertical step between a value and its entry label: the height of Q plus 4 dp.
            float lineHeight = com.github.mikephil.charting.utils.Utils.calcTextHeight(mValuePaint, "Q") + com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);

            com.github.mikephil.charting.formatter.ValueFormatter formatter = dataSet.getValueFormatter();

            int entryCount = dataSet.getEntryCount();
            //对我们在镜像中俩边的显示的y值的存储的统计
            float[][] rightSideLables = new float[2][entryCount];
            // These arrays are new for each data set, so collisions are checked only within one
            // set; both rows start at 0, the unrecorded marker.
            float[][] leftSideLables = new float[2][entryCount];

            ///线段的宽度
            this.mValueLinePaint.setColor(dataSet.getValueLineColor());
            this.mValueLinePaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            float sliceSpace = getSliceSpace(dataSet);

            // A pooled copy converted to pixels, which is recycled after the entry loop.
            com.github.mikephil.charting.utils.MPPointF iconsOffset = com.github.mikephil.charting.utils.MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.y);

            for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                PieEntry pe = dataSet.getEntryForIndex(entryIndex);

                // The start angle of the slice is the cumulative angle of all earlier slices
                // scaled by phaseY, or 0 for the first slice.
                float is = (angleIndex == 0 ? 0.f : absoluteAngles[angleIndex - 1] * phaseY);
                // The mid-angle is found by turning sliceSpace pixels into degrees at the label
                // radius, taking half of that off the sweep and halving the result, then scaling
                // by phaseX and adding the rotation. For example, start 0, sweep 90, no space and
                // rotation 270 give 45 + 270 = 315.
                float angle = (is + (drawAngles[angleIndex] - sliceSpace / (aminoAcidDataLabelRadius * 0.017453292f) / 2f) / 2) * phaseX + rotationAngle;

                // With percent values on, the value becomes a percentage of yValueSum, e.g. 25 of 200
                // gives 12.5.
                String dbText = formatter.getPieLabel(mChart.isUsePercentValuesEnabled() ? pe.getY() / yValueSum * 100f : pe.getY(), pe);
                String curaa = pe.getLabel();

                // The unit direction of the mid-angle; every label, line and icon point below is
                // the center plus a radius times these.
                float sliceXBase = (float) Math.cos(angle * 0.017453292f);
                float sliceYBase = (float) Math.sin(angle * 0.017453292f);

                // The x position governs entry labels and the y position governs values, so the
                // two can take different branches for the same entry.
                boolean drawLabelOutside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawValueOutside = drawValues && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawLabelInside = drawEntryLabels && xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                boolean drawValueInside = drawValues && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                if (drawLabelOutside || drawValueOutside) {

                    float valueLineLength1 = dataSet.getValueLinePart1Length();
                    float valueLineLength2 = dataSet.getValueLinePart2Length();
                    //修改连接外面区域线的长度
                    float valueLinePart1Length = dataSet.getValueLinePart1OffsetPercentage() / 100f;

                    float labelRadiusOffset1 = 0.0f;
                    if (mChart.isDrawHoleEnabled()) {
                        labelRadiusOffset1 = radius * holeRadiusPercent;
                        // The first segment is measured from the hole edge, e.g. offset percentage 50, radius
                        // 200 and a 50% hole give 0.5 * 100 + 100 = 150.
                        valueLinePart1Length *= (radius - labelRadiusOffset1);
                        valueLinePart1Length += labelRadiusOffset1;
                    } else {
                        // Without a hole, the first segment ends at the offset percentage of the
                        // full radius, so 50% of 200 gives 100.
                        valueLinePart1Length *= alphabetLabelRadius;
                    }

                    // With variable value-line length, the tail is scaled by |sin angle|, so slices near
                    // the horizontal get short tails.
                    float polyline2Width = dataSet.isValueLineVariableLength() ? valueLineLength2 * aminoAcidDataLabelRadius * Math.abs((float) Math.sin(angle * 0.017453292f)) : valueLineLength2 * aminoAcidDataLabelRadius;

                    // pt2 is where the connector leaves the slice.
                    float pt2x = valueLinePart1Length * sliceXBase + center.x;
                    float pt2y = valueLinePart1Length * sliceYBase + center.y;

                    // The elbow sits at (part-1 length + 1) times the label radius, so 0.3 with a
                    // radius of 128 puts it 166.4 from the center.
                    float labelPtx = (valueLineLength1 + 1.f) * alphabetDataLabelRadius * sliceXBase + center.x;
                    float labelPty = (valueLineLength1 + 1.f) * aminoAcidDataLabelRadius * sliceYBase + center.y;


                    // Keeps the elbow's x before the tail shifts labelPtx sideways.
                    float labelPtxTmp = labelPtx;

                    float pt0x;

                    // For angles from 90 to 270 the cosine is not positive, so the label lies left
                    // of the center; it is right-aligned, its tail runs left, and it is recorded
                    // in rightSideLables.
                    if (angle%360 >= 90 && angle%360 <= 270) {
                        // The lookup happens before this entry's own y is stored, so an entry
                        // never matches itself.
                        float[] yIndex  = findClosestSlice(rightSideLables, labelPty);
                        rightSideLables[0][entryIndex] = labelPty;

                        // On this half a neighbour is too close within spaceBetweenTextAndLine +
                        // lineHeight, and the label moves above the neighbour's adjusted y. For
                        // example, with spacing 28, lineHeight 30, a neighbour at 200 adjusted to
                        // 190 and a y of 230, the distance is 30 < 58, so y becomes 162.
                        if (yIndex[0] != 0 && Math.abs(yIndex[0] - labelPty) < spaceBetweenTextAndLine + lineHeight) {
                            labelPty = yIndex[1] - spaceBetweenTextAndLine;
                        }
                        labelPtx -= polyline2Width;

                        mValuePaint.setTextAlign(Paint.Align.RIGHT);
                        if (drawLabelOutside)
                            labelPaint.setTextAlign(Paint.Align.RIGHT);
                        pt0x = labelPtx - offset;
                        // Storing the adjusted y means later neighbours stack from where this
                        // label actually ended up.
                        rightSideLables[1][entryIndex] = labelPty;
                    } else {
                        float[] yIndex  = findClosestSlice(leftSideLables, labelPty);
                        leftSideLables[0][entryIndex] = labelPty;
                        // Here the threshold is the spacing alone, and the label moves below the
                        // neighbour, so an adjusted y of 190 gives 218.
                        if (yIndex[0] != 0 && Math.abs(yIndex[0] - labelPty) < spaceBetweenTextAndLine) {
                            labelPty = yIndex[1] + spaceBetweenTextAndLine;
                        }
                        labelPtx += polyline2Width;

                        mValuePaint.setTextAlign(Paint.Align.LEFT);
                        if (drawLabelOutside)
                            labelPaint.setTextAlign(Paint.Align.LEFT);
                        // The text anchor sits past the tail end on the outer side.
                        pt0x = labelPtx + offset;
                        leftSideLables[1][entryIndex] = labelPty;
                    }

                    // Connector lines are drawn only when the value line colour is not 1122867.
                    if (dataSet.getValueLineColor() != 1122867) {
                        if (dataSet.isUseValueColorForLineEnabled())
                            this.mValueLinePaint.setColor(dataSet.getColor(entryIndex));

                        // The first segment ends at the possibly adjusted y, so a moved label
                        // makes it slant; the second segment is horizontal.
                        c.drawLine(pt2x, pt2y, labelPtxTmp, labelPty, this.mValueLinePaint);

                            // 没有角度，但有实际线，因此我们可以保持相同的设置作为后一行
                            c.drawLine(labelPtxTmp, labelPty, labelPtx, labelPty, this.mValueLinePaint);

                    }

                    // With both enabled, the entry label goes one lineHeight below the value; a
                    // lone label or value is shifted down by half a lineHeight instead.
                    if (drawLabelOutside && drawValueOutside) {
                        drawValue(c, dbText, pt0x, labelPty, dataSet.getValueTextColor(entryIndex));

                        // Labels are drawn only for entries below data.getEntryCount() that have non-null
                        // text.
                        if (entryIndex < data.getEntryCount() && curaa != null) {
                            drawEntryLabel(c, curaa, pt0x, labelPty + lineHeight);
                        }
                    } else if (drawLabelOutside) {

                        if (entryIndex < data.getEntryCount() && curaa != null) {
                            drawEntryLabel(c, curaa, pt0x, labelPty + lineHeight / 2.f);
                        }
                    } else if (drawValueOutside) {
                        drawValue(c, dbText, pt0x, labelPty + lineHeight / 2.f, dataSet.getValueTextColor(entryIndex));
                    }
                }
                // This is not an else, so with one position outside and the other inside, both
                // branches run for the same entry.
                if (drawLabelInside || drawValueInside)
                {
                    // Inside text is centered on the label radius along the mid-angle.
                    float tangleXValue = aminoAcidDataLabelRadius * sliceXBase + center.x;
                    float tangleYValue = aminoAcidDataLabelRadius * sliceYBase + center.y;

                    mValuePaint.setTextAlign(Paint.Align.CENTER);

                    if (drawLabelInside && drawValueInside)
                    {
                        drawValue(c, dbText, tangleXValue, tangleYValue, dataSet.getValueTextColor(entryIndex));

                        if (entryIndex < data.getEntryCount() && curaa != null)
                            drawEntryLabel(c, curaa, tangleXValue, tangleYValue + lineHeight);
                    }
                    else if (drawLabelInside)
                    {

                        if (entryIndex < data.getEntryCount() && curaa != null)
                            drawEntryLabel(c, curaa, tangleXValue, tangleYValue + lineHeight / 2.f);
                    }
                    else if (drawValueInside)
                    {
                        drawValue(c, dbText, tangleXValue, tangleYValue + lineHeight / 2.f, dataSet.getValueTextColor(entryIndex));
                    }
                }

                if (pe.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable icon = pe.getIcon();

                    // The icon sits on the label radius pushed out by iconsOffset.y, then moved
                    // down by iconsOffset.x.
                    float x = (alphabetDataLabelRadius + iconsOffset.y) * sliceXBase + center.x;
                    float y = (alphabetDataLabelRadius + iconsOffset.y) * sliceYBase + center.y;
                    y += iconsOffset.x;

                    com.github.mikephil.charting.utils.Utils.drawImage(c, icon, (int) x, (int) y, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }

                // Advanced once per entry, even when the entry drew nothing.
                angleIndex++;
            }
            // Back in the pool; iconsOffset must not be used after this.
            com.github.mikephil.charting.utils.MPPointF.recycleInstance(iconsOffset);
        }
        // center is recycled once, after all data sets are drawn.
        com.github.mikephil.charting.utils.MPPointF.recycleInstance(center);

        c.restore();
    }
}
