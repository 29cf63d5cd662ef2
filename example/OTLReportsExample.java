/*
 * Builds a TnaStatusReportRequest and both report responses through their builders, then sends
 * each one through a single ObjectMapper, printing the JSON it writes and the object read back
 * from that JSON. The two reports share one header list. The loop reads each string back into the
 * runtime class of the object it came from.
 */
import belnevan.dtos.CommonRepresentations;
import belnevan.dtos.OTLReportsDTOs;
import belnevan.dtos.filters.FilterRepresentations;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import n_planning_tool_dtos.AccountDTOs;

/**
 * The library's example: builds a request and two reports, prints each as JSON and what was read
 * back from it.
 */
public class OTLReportsExample {

    public static void main(String[] args) throws Exception {
        List<CommonRepresentations.ColumnHeaderInfoDTO> headers = List.of(
                CommonRepresentations.ColumnHeaderInfoDTO.builder().key("buyer").displayName("Buyer").build());

        // The factory id is written as the bare string "F-01", and the filter selects buyer Acme.
        // The type witness fixes the filter values as strings.
        OTLReportsDTOs.TnaStatusReportRequest request = OTLReportsDTOs.TnaStatusReportRequest.builder()
                .factoryId(new AccountDTOs.FactoryId("F-01"))
                .filters(List.of(FilterRepresentations.FilterSelection.<String>builder()
                        .filterName("buyer").selectedValues(List.of("Acme")).build()))
                .build();

        OTLReportsDTOs.TnaStatusReportResponseDTO statusReport = OTLReportsDTOs.TnaStatusReportResponseDTO.builder()
                .tnaStatusRows(List.of(OTLReportsDTOs.TnaStatusReportRowDTO.builder()
                        .buyer("Acme").style("ST-1").season("SS27").po("PO-7").erp("ERP-7").color("Navy")
                        .productType("Shirt").dates(OTLReportsDTOs.DatesAttribute.TARGET)
                        .stepWiseDates(Map.of("Cutting", OTLReportsDTOs.TnaStatusReportDateCellInfo.builder()
                                .date("2027-01-10").textColor(CommonRepresentations.TextColor.GREEN).build()))
                        .build()))
                .reportColumnsHeaderInfo(headers)
                .build();

        // The status is set by the caller here. Cutting finishes on 2027-01-09, a day before its
        // target of 2027-01-10, and is marked EARLY. Sewing matches its target and is ON_TIME.
        OTLReportsDTOs.OTLSpecificReportResponseDTO otlReport = OTLReportsDTOs.OTLSpecificReportResponseDTO.builder()
                .buyer("Acme").style("ST-1").season("SS27").po("PO-7").erp("ERP-7").color("Navy").productType("Shirt")
                .tnaStepRows(List.of(
                        OTLReportsDTOs.OTLStepInfoDTO.builder().order(1).step("Cutting").critical(true)
                                .targetDate("2027-01-10").actualDate("2027-01-09")
                                .progressStatus(OTLReportsDTOs.TnaStepProgressStatus.EARLY).build(),
                        OTLReportsDTOs.OTLStepInfoDTO.builder().order(2).step("Sewing").critical(false)
                                .targetDate("2027-01-20").actualDate("2027-01-20")
                                .progressStatus(OTLReportsDTOs.TnaStepProgressStatus.ON_TIME).build()))
                .reportColumnsHeaderInfo(headers)
                .build();

        ObjectMapper mapper = new ObjectMapper();
        for (Object dto : List.of(request, statusReport, otlReport)) {
            String json = mapper.writeValueAsString(dto);
            System.out.println(json);
            // Reading into dto.getClass() rather than Object gives back the DTO type instead of a
            // generic map, so the printout goes through that type's toString.
            System.out.println("read back: " + mapper.readValue(json, dto.getClass()));
        }
    }
}
