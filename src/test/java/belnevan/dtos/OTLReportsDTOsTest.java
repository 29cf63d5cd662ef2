/*
 * Checks the JSON contract of the report DTOs with a default ObjectMapper. Requests round-trip
 * under camelCase names, with the factory id as a bare string and unknown fields dropped. Both
 * report responses round-trip under snake_case names and expose their rows through
 * PlanReportsResponseDTOLike. DatesAttribute and TnaStepProgressStatus keep their JSON spellings.
 * Each test builds DTOs through their builders, writes them, inspects the tree and reads them
 * back, relying on value equality for the round-trip checks.
 */
package belnevan.dtos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import belnevan.dtos.filters.FilterRepresentations;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import n_planning_tool_dtos.AccountDTOs;
import org.junit.jupiter.api.Test;

class OTLReportsDTOsTest {

    private final ObjectMapper mapper = new ObjectMapper();

    private static final List<CommonRepresentations.ColumnHeaderInfoDTO> HEADERS = List.of(
            CommonRepresentations.ColumnHeaderInfoDTO.builder().key("product_type").displayName("Product type").build());

    /**
     * Collects a node's top-level keys so that comparing with Set.of ignores the order in which
     * Jackson wrote them.
     */
    private Set<String> fieldNames(JsonNode node) {
        Set<String> names = new TreeSet<>();
        node.fieldNames().forEachRemaining(names::add);
        return names;
    }

    @Test
    void requestRoundTripsAndIgnoresUnknownFields() throws Exception {
        OTLReportsDTOs.TnaStatusReportRequest request = OTLReportsDTOs.TnaStatusReportRequest.builder()
                .factoryId(new AccountDTOs.FactoryId("F-01"))
                .filters(List.of(
                        FilterRepresentations.FilterSelection.<String>builder()
                                .filterName("buyer").selectedValues(List.of("Acme", "Zeta")).build(),
                        FilterRepresentations.FilterSelection.<String>builder()
                                .filterName("season").selectedValues(List.of("SS27")).build()))
                .build();

        String json = mapper.writeValueAsString(request);
        // factoryId is written as a plain string, not as an object with an id field.
        assertEquals("F-01", mapper.readTree(json).get("factoryId").asText());
        // The whole request, including both filters and their value lists, must compare equal
        // after the round trip.
        assertEquals(request, mapper.readValue(json, OTLReportsDTOs.TnaStatusReportRequest.class));

        // The top-level "page" and the "x" inside the filter are both unknown and are skipped
        // instead of failing the read.
        OTLReportsDTOs.TnaStatusReportRequest withUnknown = mapper.readValue(
                "{\"factoryId\":\"F-02\",\"page\":3,\"filters\":[{\"filterName\":\"po\",\"selectedValues\":[\"PO-1\"],\"x\":1}]}",
                OTLReportsDTOs.TnaStatusReportRequest.class);
        assertEquals(new AccountDTOs.FactoryId("F-02"), withUnknown.getFactoryId());
        assertEquals(List.of("PO-1"), withUnknown.getFilters().get(0).getSelectedValues());
    }

    @Test
    void statusReportRoundTripsUnderSnakeCaseNames() throws Exception {
        OTLReportsDTOs.TnaStatusReportRowDTO row = OTLReportsDTOs.TnaStatusReportRowDTO.builder()
                .buyer("Acme").style("ST-1").season("SS27").po("PO-7").erp("ERP-7").color("Navy").productType("Shirt")
                .dates(OTLReportsDTOs.DatesAttribute.ACTUAL)
                .stepWiseDates(Map.of("Cutting", OTLReportsDTOs.TnaStatusReportDateCellInfo.builder()
                        .date("2027-01-10").textColor(CommonRepresentations.TextColor.RED).build()))
                .build();
        OTLReportsDTOs.TnaStatusReportResponseDTO report = OTLReportsDTOs.TnaStatusReportResponseDTO.builder()
                .tnaStatusRows(List.of(row)).reportColumnsHeaderInfo(HEADERS).build();

        JsonNode tree = mapper.readTree(mapper.writeValueAsString(report));
        // Only two top-level keys appear: getReportData is ignored for JSON, so the rows show up
        // once, under tna_status_rows.
        assertEquals(Set.of("tna_status_rows", "report_columns_header_info"), fieldNames(tree));
        JsonNode rowNode = tree.get("tna_status_rows").get(0);
        assertEquals(Set.of("buyer", "style", "season", "po", "erp", "color", "product_type",
                "dates", "step_wise_dates"), fieldNames(rowNode));
        // dates is written as its display value "Actual", not as the constant name ACTUAL.
        assertEquals("Actual", rowNode.get("dates").asText());
        // text_color, by contrast, is written as the plain enum name.
        assertEquals("RED", rowNode.get("step_wise_dates").get("Cutting").get("text_color").asText());
        assertEquals("Product type", tree.get("report_columns_header_info").get(0).get("display_name").asText());

        OTLReportsDTOs.TnaStatusReportResponseDTO read =
                mapper.readValue(tree.toString(), OTLReportsDTOs.TnaStatusReportResponseDTO.class);
        assertEquals(report, read);
        // Assigning to the interface checks at compile time that the response implements it.
        // getReportData must return the same rows that came in under tna_status_rows.
        CommonRepresentations.PlanReportsResponseDTOLike<OTLReportsDTOs.TnaStatusReportRowDTO> like = read;
        assertEquals(List.of(row), like.getReportData());
    }

    @Test
    void datesAttributeRules() throws Exception {
        // The listed values come in a fixed order, TARGET before ACTUAL.
        assertEquals(List.of(OTLReportsDTOs.DatesAttribute.TARGET, OTLReportsDTOs.DatesAttribute.ACTUAL),
                OTLReportsDTOs.DatesAttribute.datesAttributeValues());
        assertEquals("Target", OTLReportsDTOs.DatesAttribute.TARGET.getValue());
        // Reading "Target" gives TARGET again, so the display value works in both directions.
        assertEquals(OTLReportsDTOs.DatesAttribute.TARGET,
                mapper.readValue("\"Target\"", OTLReportsDTOs.DatesAttribute.class));

        // getDatesKey must equal the key the row's dates field is written under. Code that looks
        // rows up by this key then stays in step with the row's JSON naming.
        String datesKey = OTLReportsDTOs.DatesAttribute.getDatesKey();
        JsonNode rowNode = mapper.valueToTree(OTLReportsDTOs.TnaStatusReportRowDTO.builder()
                .dates(OTLReportsDTOs.DatesAttribute.TARGET).build());
        assertEquals("Target", rowNode.get(datesKey).asText());
    }

    @Test
    void otlReportRoundTripsWithStepRows() throws Exception {
        List<OTLReportsDTOs.OTLStepInfoDTO> steps = List.of(
                OTLReportsDTOs.OTLStepInfoDTO.builder().order(1).step("Cutting").critical(true)
                        .targetDate("2027-01-10").actualDate("2027-01-10")
                        .progressStatus(OTLReportsDTOs.TnaStepProgressStatus.ON_TIME).build(),
                OTLReportsDTOs.OTLStepInfoDTO.builder().order(2).step("Sewing").critical(false)
                        .targetDate("2027-01-20").actualDate("2027-01-25")
                        .progressStatus(OTLReportsDTOs.TnaStepProgressStatus.DELAY).build());
        OTLReportsDTOs.OTLSpecificReportResponseDTO report = OTLReportsDTOs.OTLSpecificReportResponseDTO.builder()
                .buyer("Acme").style("ST-1").season("SS27").po("PO-7").erp("ERP-7").color("Navy").productType("Shirt")
                .tnaStepRows(steps).reportColumnsHeaderInfo(HEADERS).build();

        JsonNode tree = mapper.readTree(mapper.writeValueAsString(report));
        assertEquals(Set.of("buyer", "style", "season", "po", "erp", "color", "product_type",
                "tna_step_rows", "report_columns_header_info"), fieldNames(tree));
        JsonNode step = tree.get("tna_step_rows").get(0);
        // progressStatus is written under the key "status", not under its field name.
        assertEquals(Set.of("order", "step", "critical", "target_date", "actual_date", "status"), fieldNames(step));
        // The JSON holds the constant name ON_TIME.
        assertEquals("ON_TIME", step.get("status").asText());
        // toString gives ONTIME, so toString output differs from the wire form.
        assertEquals("ONTIME", OTLReportsDTOs.TnaStepProgressStatus.ON_TIME.toString());

        OTLReportsDTOs.OTLSpecificReportResponseDTO read =
                mapper.readValue(tree.toString(), OTLReportsDTOs.OTLSpecificReportResponseDTO.class);
        assertEquals(report, read);
        CommonRepresentations.PlanReportsResponseDTOLike<OTLReportsDTOs.OTLStepInfoDTO> like = read;
        // The step rows come back through getReportData in the order they were built, Cutting then
        // Sewing.
        assertEquals(steps, like.getReportData());
    }

    @Test
    void stepWithoutOrderAndCriticalReadsAsZeroAndNull() throws Exception {
        // The input leaves out order and critical and adds an unknown "extra", which is ignored.
        OTLReportsDTOs.OTLStepInfoDTO step = mapper.readValue(
                "{\"step\":\"Packing\",\"status\":\"EARLY\",\"extra\":true}", OTLReportsDTOs.OTLStepInfoDTO.class);
        // A missing order reads as 0, so callers can't tell it apart from an explicit 0.
        assertEquals(0, step.getOrder());
        // A missing critical stays null, so readers must check it for null before unboxing.
        assertNull(step.getCritical());
        assertEquals(OTLReportsDTOs.TnaStepProgressStatus.EARLY, step.getProgressStatus());
    }
}
