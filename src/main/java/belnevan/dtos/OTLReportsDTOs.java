/*
 * Immutable, Jackson-mapped value types for a TnA status report: a request carrying a factory and
 * filter selections, a multi-row response whose rows hold per-step date cells, and a single-item
 * response holding an ordered list of step entries. Lombok's @Value and @Builder generate the
 * immutable classes and their builders. Each @JsonDeserialize(builder = ...) makes Jackson build
 * instances through that builder, so naming and unknown-key rules must sit on the builder as well
 * as on the class. Both response types return their row list from getReportData, so callers can
 * handle them as one report-response shape.
 */
package belnevan.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

import n_planning_tool_dtos.AccountDTOs;

import belnevan.dtos.filters.FilterRepresentations;

public interface OTLReportsDTOs {


    /**
     * JSON key names for OTLStepInfoDTO, used on both its fields and its builder setters, so
     * changing one renames the key for writing and reading together.
     */
    String ORDER = "order";
    String STEP = "step";
    String CRITICAL = "critical";
    String TARGET_DATE = "target_date";
    String ACTUAL_DATE = "actual_date";

    /**
     * The key is "status" even though the Java field is progressStatus.
     */
    String PROGRESS_STATUS = "status";
    /**
     * Returned by DatesAttribute.getDatesKey; it equals the snake-case JSON name of the row DTO's
     * dates field.
     */
    String DATES_KEY = "dates";


    @Builder
    @Value
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonDeserialize(builder = TnaStatusReportRequest.TnaStatusReportRequestBuilder.class)
    class TnaStatusReportRequest {

        AccountDTOs.FactoryId factoryId;

        List<FilterRepresentations.FilterSelection<?>> filters;

        /**
         * Lombok's build() calls this explicit constructor with the fields in declaration order,
         * so its parameters must keep that order and count.
         */
        public TnaStatusReportRequest(AccountDTOs.FactoryId factoryId, List<FilterRepresentations.FilterSelection<?>> filters) {
            this.factoryId = factoryId;
            this.filters = filters;
        }

        /**
         * Lombok fills this class with the field setters and build(). These annotations let
         * Jackson use them as unprefixed setters and skip unknown keys while building.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class TnaStatusReportRequestBuilder {

        }


    }

    /**
     * toBuilder lets a caller copy a cell and change only its date or colour. The colour is read
     * and written under the key text_color.
     */
    @Builder(toBuilder = true)
    @Value
    @AllArgsConstructor
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = TnaStatusReportDateCellInfo.TnaStatusReportDateCellInfoBuilder.class)
    class TnaStatusReportDateCellInfo {

        String date;

        CommonRepresentations.TextColor textColor;

        /**
         * Jackson takes property names from the builder's methods when reading, so snake case is
         * declared here too. Without it, incoming text_color would not match textColor. This
         * builder does not ignore unknown keys, so extra keys fail unless the ObjectMapper is set
         * to allow them.
         */
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class TnaStatusReportDateCellInfoBuilder {
        }
    }

    /**
     * The seven identity fields carry explicit names. Under snake case, dates becomes "dates" and
     * stepWiseDates becomes "step_wise_dates".
     */
    @Builder(toBuilder = true)
    @Value
    @AllArgsConstructor
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = TnaStatusReportRowDTO.TnaStatusReportRowDTOBuilder.class)
    class TnaStatusReportRowDTO {

        @JsonProperty("buyer")
        String buyer;

        @JsonProperty("style")
        String style;

        @JsonProperty("season")
        String season;

        @JsonProperty("po")
        String po;

        @JsonProperty("erp")
        String erp;

        @JsonProperty("color")
        String color;

        @JsonProperty("product_type")
        String productType;

        DatesAttribute dates;

        /**
         * Map keys are written as-is; the snake-case strategy renames properties, not map keys.
         */
        Map<String, TnaStatusReportDateCellInfo> stepWiseDates;

        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class TnaStatusReportRowDTOBuilder {

            @JsonProperty("buyer")
            public TnaStatusReportRowDTOBuilder buyer(String buyer) {
                this.buyer = buyer;
                return this;
            }

            @JsonProperty("style")
            public TnaStatusReportRowDTOBuilder style(String style) {
                this.style = style;
                return this;
            }

            @JsonProperty("season")
            public TnaStatusReportRowDTOBuilder season(String season) {
                this.season = season;
                return this;
            }

            @JsonProperty("po")
            public TnaStatusReportRowDTOBuilder po(String po) {
                this.po = po;
                return this;
            }

            @JsonProperty("erp")
            public TnaStatusReportRowDTOBuilder erp(String erp) {
                this.erp = erp;
                return this;
            }

            @JsonProperty("color")
            public TnaStatusReportRowDTOBuilder color(String color) {
                this.color = color;
                return this;
            }

            @JsonProperty("product_type")
            public TnaStatusReportRowDTOBuilder productType(String productType) {
                this.productType = productType;
                return this;
            }
        }
    }

    @AllArgsConstructor
    enum DatesAttribute {

        TARGET("Target"),
        ACTUAL("Actual");
        private final String name;

        @Override
        @JsonValue
        public String toString() {
            return this.name;
        }

        public String getValue() {
            return this.name;
        }

        /**
         * values() returns a new array each call, and Arrays.asList wraps it at a fixed size.
         * Changing elements affects only this copy, and add or remove throws
         * UnsupportedOperationException.
         */
        public static List<DatesAttribute> datesAttributeValues() {
            return Arrays.asList(DatesAttribute.values());
        }

        public static String getDatesKey() {
            return DATES_KEY;
        }
    }

    /**
     * Read and written under the keys tna_status_rows and report_columns_header_info.
     */
    @Builder
    @Value
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = TnaStatusReportResponseDTO.TnaStatusReportResponseDTOBuilder.class)
    class TnaStatusReportResponseDTO implements CommonRepresentations.PlanReportsResponseDTOLike<TnaStatusReportRowDTO> {

        List<TnaStatusReportRowDTO> tnaStatusRows;

        List<CommonRepresentations.ColumnHeaderInfoDTO> reportColumnsHeaderInfo;

        /**
         * This is a public getter, so Jackson also writes the same rows under report_data. On
         * reading, that key is dropped because unknown properties are ignored.
         */
        @Override
        @NonNull
        public List<TnaStatusReportRowDTO> getReportData() {
            return this.tnaStatusRows;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class TnaStatusReportResponseDTOBuilder {

        }

    }

    /**
     * Holds one item's identity fields plus its step entries, under the key tna_step_rows.
     */
    @Builder
    @Value
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = OTLSpecificReportResponseDTO.OTLSpecificReportResponseDTOBuilder.class)
    class OTLSpecificReportResponseDTO implements CommonRepresentations.PlanReportsResponseDTOLike<OTLStepInfoDTO> {

        @JsonProperty("buyer")
        String buyer;

        @JsonProperty("style")
        String style;

        @JsonProperty("season")
        String season;

        @JsonProperty("po")
        String po;

        @JsonProperty("erp")
        String erp;

        @JsonProperty("color")
        String color;

        @JsonProperty("product_type")
        String productType;

        List<OTLStepInfoDTO> tnaStepRows;

        List<CommonRepresentations.ColumnHeaderInfoDTO> reportColumnsHeaderInfo;

        /**
         * Like the other response, this getter also puts the step list in the output under
         * report_data.
         */
        @Override
        @NonNull
        public List<OTLStepInfoDTO> getReportData() {
            return this.tnaStepRows;
        }

        /**
         * The setters below repeat the field names so reading accepts the same keys the fields are
         * written with.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OTLSpecificReportResponseDTOBuilder {

            @JsonProperty("buyer")
            public OTLSpecificReportResponseDTOBuilder buyer(String buyer) {
                this.buyer = buyer;
                return this;
            }

            @JsonProperty("style")
            public OTLSpecificReportResponseDTOBuilder style(String style) {
                this.style = style;
                return this;
            }

            @JsonProperty("season")
            public OTLSpecificReportResponseDTOBuilder season(String season) {
                this.season = season;
                return this;
            }

            @JsonProperty("po")
            public OTLSpecificReportResponseDTOBuilder po(String po) {
                this.po = po;
                return this;
            }

            @JsonProperty("erp")
            public OTLSpecificReportResponseDTOBuilder erp(String erp) {
                this.erp = erp;
                return this;
            }

            @JsonProperty("color")
            public OTLSpecificReportResponseDTOBuilder color(String color) {
                this.color = color;
                return this;
            }

            @JsonProperty("product_type")
            public OTLSpecificReportResponseDTOBuilder productType(String productType) {
                this.productType = productType;
                return this;
            }
        }
    }

    /**
     * Has no naming strategy; the interface constants alone give the snake-case keys target_date,
     * actual_date and status.
     */
    @Builder
    @Value
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = OTLStepInfoDTO.OTLStepInfoDTOBuilder.class)
    class OTLStepInfoDTO {

        /**
         * Primitive int, so a builder that never receives order builds with 0, and a JSON null
         * cannot be stored.
         */
        @JsonProperty(ORDER)
        int order;

        @JsonProperty(STEP)
        String step;

        /**
         * Boxed Boolean: if the key is absent the value stays null rather than false, so callers
         * must handle three states.
         */
        @JsonProperty(CRITICAL)
        Boolean critical;

        /**
         * Kept as raw strings; no date parsing or format check happens in this type.
         */
        @JsonProperty(TARGET_DATE)
        String targetDate;

        @JsonProperty(ACTUAL_DATE)
        String actualDate;

        @JsonProperty(PROGRESS_STATUS)
        TnaStepProgressStatus progressStatus;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OTLStepInfoDTOBuilder {

            /**
             * Jackson passes the "order" key's value here; the setter's parameter type must stay
             * int to match the field.
             */
            @JsonProperty(ORDER)
            public OTLStepInfoDTOBuilder order(int order) {
                this.order = order;
                return this;

            }

            @JsonProperty(STEP)
            public OTLStepInfoDTOBuilder step(String step) {
                this.step = step;
                return this;
            }

            @JsonProperty(CRITICAL)
            public OTLStepInfoDTOBuilder critical(Boolean critical) {
                this.critical = critical;
                return this;
            }

            @JsonProperty(TARGET_DATE)
            public OTLStepInfoDTOBuilder targetDate(String targetDate) {
                this.targetDate = targetDate;
                return this;
            }

            @JsonProperty(ACTUAL_DATE)
            public OTLStepInfoDTOBuilder actualDate(String actualDate) {
                this.actualDate = actualDate;
                return this;
            }

            @JsonProperty(PROGRESS_STATUS)
            public OTLStepInfoDTOBuilder progressStatus(TnaStepProgressStatus progressStatus) {
                this.progressStatus = progressStatus;
                return this;
            }
        }

    }

    /**
     * Each constant carries a wire key and a display name. They differ only for ON_TIME, whose key
     * is "ON_TIME" and whose display name is "ONTIME".
     */
    enum TnaStepProgressStatus {
        EARLY("EARLY", "EARLY"),
        ON_TIME("ON_TIME", "ONTIME"),
        DELAY("DELAY", "DELAY");

        @JsonValue
        private final String key;
        private final String displayName;

        TnaStepProgressStatus(String key, String displayName) {
            this.key = key;
            this.displayName = displayName;
        }

        /**
         * String concatenation and logging show the display name, for example "ONTIME". Use getKey
         * when the JSON form is needed.
         */
        @Override
        public String toString() {
            return displayName;
        }

        public String getKey() {
            return key;
        }

    }
}
