/*
 * Builds each PB chart type from a few points, then checks the dataset inside the JFreeChart that
 * creatChar returns and that it renders to a 400 by 300 PNG. Category charts take setData(value,
 * row, column) and then setCate. Pie charts take setData(key, value). XY charts collect points per
 * series, with setBot naming the series and xyseriescollection or setColle closing it. ChartColor
 * maps a number to a chart and legend colour and falls back to white outside its range.
 */
package com.pb.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.Test;

class ChartTest {

    /** Writes the chart as a page would and reads the PNG back. */
    private static void assertDrawn(JFreeChart chart) throws Exception {
        // Both sizes are checked on the decoded image, so a chart that fails to draw or draws at
        // another size fails here.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ChartUtilities.writeChartAsPNG(png, chart, 400, 300);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(400, image.getWidth());
        assertEquals(300, image.getHeight());
    }

    /**
     * Rows are keyed by the second setData argument and columns by the third, so the four values
     * used give rows 2023 and 2024.
     */
    private static void assertCategory(CategoryDataset data) {
        assertEquals(2, data.getRowCount());
        assertEquals(10, data.getValue("2023", "Jan").intValue());
        assertEquals(25, data.getValue("2024", "Feb").intValue());
    }

    @Test
    void barChart() throws Exception {
        PBBarChart chart = new PBBarChart();
        chart.setTitle("Sales");
        chart.setData(10, "2023", "Jan");
        chart.setData(20, "2023", "Feb");
        chart.setData(25, "2024", "Feb");
        // Each category test calls setCate after its last setData and before creatChar.
        chart.setCate();
        JFreeChart built = chart.creatChar(1);
        assertCategory(built.getCategoryPlot().getDataset());
        assertDrawn(built);
    }

    @Test
    void barChart3D() throws Exception {
        PBBarChart3D chart = new PBBarChart3D();
        chart.setData(10, "2023", "Jan");
        chart.setData(25, "2024", "Feb");
        chart.setCate();
        JFreeChart built = chart.creatChar(2);
        assertCategory(built.getCategoryPlot().getDataset());
        assertDrawn(built);
    }

    @Test
    void lineChartTakesTheThemeColours() throws Exception {
        PBLineChart chart = new PBLineChart();
        chart.setData(10, "2023", "Jan");
        chart.setData(25, "2024", "Feb");
        chart.setCate();
        JFreeChart built = chart.creatChar(2);
        assertCategory(built.getCategoryPlot().getDataset());
        // With creatChar(2), the line chart gets RGB 255, 230, 230 behind the chart and orange
        // behind the plot.
        assertEquals(new Color(255, 230, 230), built.getBackgroundPaint());
        assertEquals(Color.orange, built.getPlot().getBackgroundPaint());
        assertDrawn(built);
    }

    @Test
    void multipleChartHasBarsAndLines() throws Exception {
        PBMutipleChart chart = new PBMutipleChart();
        chart.setData(10, "2023", "Jan");
        chart.setData(25, "2024", "Feb");
        // Line points go through setDataLine and setCateLine into a second dataset, read back at
        // index 1.
        chart.setDataLine(7, "goal", "Jan");
        chart.setDataLine(40, "goal", "Feb");
        chart.setCate();
        chart.setCateLine();
        JFreeChart built = chart.creatChar(1);
        assertCategory(built.getCategoryPlot().getDataset());
        // Row goal, column Jan holds the 7 set above.
        assertEquals(7, built.getCategoryPlot().getDataset(1).getValue("goal", "Jan").intValue());
        assertDrawn(built);
        // the axis the lines are read against reaches the highest line point too
        assertTrue(built.getCategoryPlot().getRangeAxisForDataset(1).getUpperBound() >= 40);
    }

    @Test
    void pieChart() throws Exception {
        PBPieChart chart = new PBPieChart();
        chart.setData("A", 30);
        chart.setData("B", 50);
        chart.setData("C", 20);
        JFreeChart built = chart.creatChar(3);
        org.jfree.data.general.PieDataset data = ((org.jfree.chart.plot.PiePlot) built.getPlot()).getDataset();
        assertEquals(3, data.getItemCount());
        assertEquals(50, data.getValue("B").intValue());
        assertDrawn(built);
    }

    @Test
    void pieChart3D() throws Exception {
        PBPieChart3D chart = new PBPieChart3D();
        chart.setData("A", 30);
        // A repeated key keeps its later value, so two items remain and A holds 40.
        chart.setData("A", 40);
        chart.setData("B", 50);
        JFreeChart built = chart.creatChar(4);
        org.jfree.data.general.PieDataset data = ((org.jfree.chart.plot.PiePlot) built.getPlot()).getDataset();
        assertEquals(2, data.getItemCount());
        assertEquals(40, data.getValue("A").intValue());
        assertDrawn(built);
    }

    @Test
    void xyAreaChart() throws Exception {
        PBXYAreaChart chart = new PBXYAreaChart();
        chart.setBot("visits");
        // Points are x, y pairs; (2, 9) is item 1 of series 0.
        chart.setData(1, 5);
        chart.setData(2, 9);
        chart.xyseriescollection();
        JFreeChart built = chart.creatChar(5);
        XYDataset data = built.getXYPlot().getDataset();
        assertEquals(2, data.getItemCount(0));
        assertEquals(9, data.getYValue(0, 1), 0.0);
        assertDrawn(built);
    }

    @Test
    void xyLineChartSetsLinesAndShapesPerSeries() throws Exception {
        PBXYLineChart chart = new PBXYLineChart();
        chart.setBot("a");
        chart.setData(1, 5);
        chart.setData(2, 9);
        // setColle closes series "a" before setBot starts "b", giving series 0 and 1.
        chart.setColle();
        chart.setBot("b");
        chart.setData(1, 3);
        chart.setColle();
        // One flag per series by index, so series 1 shows shapes but no line.
        chart.setLines(new boolean[] { true, false });
        chart.setShapes(new boolean[] { false, true });
        JFreeChart built = chart.creatChar(6);
        XYDataset data = built.getXYPlot().getDataset();
        assertEquals(2, data.getSeriesCount());
        assertEquals(9, data.getYValue(0, 1), 0.0);
        org.jfree.chart.renderer.xy.XYLineAndShapeRenderer renderer =
                (org.jfree.chart.renderer.xy.XYLineAndShapeRenderer) built.getXYPlot().getRenderer();
        assertEquals(Boolean.FALSE, renderer.getSeriesLinesVisible(1));
        assertEquals(Boolean.TRUE, renderer.getSeriesShapesVisible(1));
        // With creatChar(6), series 0 is painted RGB 255, 51, 0.
        assertEquals(new Color(255, 51, 0), renderer.getSeriesPaint(0));
        assertDrawn(built);
    }

    @Test
    void themeColoursAndTheWhiteFallback() {
        // Number 6 gives a white chart and a yellow legend. Number 9 is out of range, so both fall
        // back to white.
        ChartColor yellow = new ChartColor(6);
        assertEquals(Color.white, yellow.getBack());
        assertEquals(Color.yellow, yellow.getLegBack());
        ChartColor outOfRange = new ChartColor(9);
        assertEquals(Color.white, outOfRange.getBack());
        assertEquals(Color.white, outOfRange.getLegBack());
    }
}
