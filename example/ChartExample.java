import com.pb.chart.PBBarChart;

import java.io.File;

import org.jfree.chart.ChartUtilities;

/** Fills a PBBarChart with a few values and writes it as a PNG, as a JSP page would. */
public class ChartExample {

    public static void main(String[] args) throws Exception {
        String out = args.length > 0 ? args[0] : "chart.png";

        PBBarChart chart = new PBBarChart();
        chart.setTitle("Approvals per month");
        chart.setXTitle("Month");
        chart.setYTitle("Documents");
        chart.setData(12, "2025", "Jan");
        chart.setData(18, "2025", "Feb");
        chart.setData(9, "2025", "Mar");
        chart.setData(15, "2026", "Jan");
        chart.setData(21, "2026", "Feb");
        chart.setData(17, "2026", "Mar");
        chart.setCate();

        ChartUtilities.saveChartAsPNG(new File(out), chart.creatChar(1), 600, 400);
        System.out.println("wrote " + out);
    }
}
