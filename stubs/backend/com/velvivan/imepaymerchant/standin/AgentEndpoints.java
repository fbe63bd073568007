/*
 * Part of the backend stand-in (see BackendStandIn): the agent and customer registration endpoints.
 *
 * An agent registers customers (the customer's number is confirmed with a registration OTP, then the KYC forms are
 * uploaded, optionally from a privilege card holder's details) and other agents (by a distributor agent, or a new
 * number signing itself up). Whoever is registered here then shows in the agent's lists (GetMyCustomerList; and
 * GetMyAgentList, the agents registered by the account asking: the stand-in's own agents are under the distributor).
 * The agent locator's search (JsonRx/Search, Type "agent") lists the agents around the given location, nearest
 * first; asked with no location, it lists every agent the stand-in holds.
 *
 * The distributor (Ledger.DISTRIBUTOR_MSISDN, wallet type DISTRIBUTOR_WALLET_TYPE) logs in as the agent does: the OTP
 * reply hands it its password, and the menu names it and its wallet type.
 */
package com.velvivan.imepaymerchant.standin;

import static com.velvivan.imepaymerchant.standin.CoreEndpoints.reply;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.standin.BackendStandIn.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class AgentEndpoints {

    /** The distributor's wallet type (106: a distributor, whose profile lists the agents under it). */
    static final String DISTRIBUTOR_WALLET_TYPE = "106";

    /** The OTP the customer receives to confirm a registration (the app asks for four digits). */
    static final String REGISTRATION_OTP = "4321";

    /** District id, name, state id: the districts the forms offer (src/main/assets/muncipality.json holds theirs). */
    static final String[][] DISTRICTS = {
            {"27", "Kathmandu", "3"}, {"28", "Lalitpur", "3"}, {"26", "Bhaktapur", "3"},
            {"40", "Kaski", "4"}, {"35", "Chitwan", "3"},
    };
    /** Municipality id, name, district id. */
    static final String[][] MUNICIPALITIES = {
            {"2701", "Kathmandu Metropolitan City", "27"}, {"2702", "Kirtipur Municipality", "27"},
            {"2801", "Lalitpur Metropolitan City", "28"}, {"2802", "Godawari Municipality", "28"},
            {"2601", "Bhaktapur Municipality", "26"}, {"2602", "Madhyapur Thimi Municipality", "26"},
            {"4001", "Pokhara Metropolitan City", "40"}, {"4002", "Annapurna Rural Municipality", "40"},
            {"3501", "Bharatpur Metropolitan City", "35"}, {"3502", "Ratnanagar Municipality", "35"},
    };

    /** The card holder's surname, by the card number's last digit. */
    static final String[] SURNAMES = {"Shrestha", "Thapa", "Gurung", "Rai", "Magar", "Tamang", "Karki", "Adhikari", "Basnet", "Khadka"};

    /** A customer the agent registered: number, first, middle and last name, KYC status (1 uploaded), date. */
    static final class Customer {
        final String msisdn, firstName, middleName, lastName, createdDate;
        final int kycStatus;

        Customer(String msisdn, String firstName, String middleName, String lastName, int kycStatus, String createdDate) {
            this.msisdn = msisdn;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.kycStatus = kycStatus;
            this.createdDate = createdDate;
        }
    }

    /** An agent: number, business name, code, place (latitude, longitude), the number of who registered it. */
    static final class Agent {
        final String msisdn, name, code, createdDate, parent;
        final double latitude, longitude;

        Agent(String msisdn, String name, String code, double latitude, double longitude, String createdDate, String parent) {
            this.msisdn = msisdn;
            this.name = name;
            this.code = code;
            this.latitude = latitude;
            this.longitude = longitude;
            this.createdDate = createdDate;
            this.parent = parent;
        }
    }

    static final List<Customer> CUSTOMERS = new ArrayList<>();
    static final List<Agent> AGENTS = new ArrayList<>();

    static {
        CUSTOMERS.add(new Customer("9841000011", "Sita", "", "Sharma", 1, "01/15/2026 10:30:00 AM"));
        AGENTS.add(new Agent("9851000021", "Ram Store", "AG9851000021", 27.7172, 85.3240, "01/10/2026 09:00:00 AM", Ledger.DISTRIBUTOR_MSISDN));
        AGENTS.add(new Agent("9851000022", "Hari Traders", "AG9851000022", 27.7000, 85.3000, "01/11/2026 09:00:00 AM", Ledger.DISTRIBUTOR_MSISDN));
        AGENTS.add(new Agent("9851000023", "Pokhara Mart", "AG9851000023", 28.2096, 83.9856, "01/12/2026 09:00:00 AM", Ledger.DISTRIBUTOR_MSISDN));
    }

    private AgentEndpoints() {
    }

    static void register(BackendStandIn s) {
        BackendStandIn.Endpoint otp = s.endpoint("AgentApp/ValidateAgentOtp");
        s.on("AgentApp/ValidateAgentOtp", r -> {
            if (!r.key("msisdn").equals(Ledger.DISTRIBUTOR_MSISDN) || !r.key("otp").equals(Ledger.OTP)) return otp.handle(r);
            JsonObject o = reply(100, "Welcome " + Ledger.DISTRIBUTOR_NAME + ".");
            o.addProperty("Password", Ledger.DISTRIBUTOR_PASSWORD);
            o.addProperty("AccountCode", "AC" + Ledger.DISTRIBUTOR_MSISDN);
            o.addProperty("UserExist", "100|" + DISTRIBUTOR_WALLET_TYPE);
            o.addProperty("UserStatus", false);
            return o;
        });
        BackendStandIn.Endpoint menu = s.endpoint("AgentApp/GetAgentMenu");
        s.on("AgentApp/GetAgentMenu", r -> {
            Object o = menu.handle(r);
            if (o instanceof JsonObject && ((JsonObject) o).has("UserInfo")
                    && Ledger.DISTRIBUTOR_MSISDN.equals(s.ledger.account(r.headers.get("Authorization")))) {
                JsonObject user = ((JsonObject) o).getAsJsonObject("UserInfo");
                user.addProperty("UserFullName", Ledger.DISTRIBUTOR_NAME);
                user.addProperty("UserType", "Distributor");
                user.addProperty("AccCode", "AC" + Ledger.DISTRIBUTOR_MSISDN);
                user.addProperty("WalletType", DISTRIBUTOR_WALLET_TYPE);
            }
            return o;
        });
        s.on("AgentApp/GetRegisterationOtp", AgentEndpoints::registrationOtp);
        s.on("AgentApp/ValidateRegistrationOtp", r -> r.key("otp").equals(REGISTRATION_OTP)
                ? reply(100, r.key("customer_msisdn") + " is verified.") : reply(101, "The OTP you entered is incorrect."));
        s.on("AgentApp/GetCustDetailsByCardlNo", AgentEndpoints::cardHolder);
        s.on("AgentApp/GetAgentFormOption", r -> formOptions());
        s.on("JsonRx/CheckKycUploadStatus", AgentEndpoints::kycStatus);
        s.on("AgentApp/CustomerOnBoardingByAgent", AgentEndpoints::onBoardCustomer);
        s.on("AgentApp/UpdateCustomerKyc", AgentEndpoints::updateKyc);
        s.on("AgentApp/GetAgentREGNInfoDetails", r -> registrationInfo());
        s.on("AgentApp/CheckAgentWalletExist", AgentEndpoints::checkAgent);
        s.on("AgentApp/AgentREGNRequest", r -> registerAgent(s, r, r.get("AgentMsisdn"), true));
        s.on("JsonRx/AgentSelfRegistration", r -> registerAgent(s, r, r.get("AgentMsisdn"), false));
        s.newcomerPaths.add("AgentApp/GetAgentREGNInfoDetails");
        s.newcomerPaths.add("JsonRx/AgentSelfRegistration");
        s.on("AgentApp/GetMyCustomerList", AgentEndpoints::myCustomers);
        s.on("AgentApp/GetMyAgentList", r -> myAgents(r, s.ledger.account(r.headers.get("Authorization"))));
        // JsonRx/Search is shared with the shop and restaurant lists: only Type "agent" is answered here.
        BackendStandIn.Endpoint otherSearch = s.endpoint("JsonRx/Search");
        s.on("JsonRx/Search", r -> "agent".equalsIgnoreCase(r.get("Type")) ? agentsAround(r)
                : otherSearch != null ? otherSearch.handle(r) : reply(101, "No such list."));
    }

    static synchronized Customer customer(String msisdn) {
        for (Customer c : CUSTOMERS) if (c.msisdn.equals(msisdn)) return c;
        return null;
    }

    static synchronized Agent agent(String msisdn) {
        for (Agent a : AGENTS) if (a.msisdn.equals(msisdn)) return a;
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US).format(new Date());
    }

    private static JsonObject registrationOtp(Request r) {
        String customer = r.key("customer_msisdn");
        if (!customer.matches("9\\d{9}")) return reply(101, customer + " is not a valid mobile number.");
        if (customer(customer) != null || agent(customer) != null || customer.equals(Ledger.AGENT_MSISDN)
                || customer.equals(Ledger.DISTRIBUTOR_MSISDN)) {
            return reply(101, customer + " already has a wallet.");
        }
        return reply(100, "An OTP has been sent to " + customer + ".");
    }

    /** The privilege card holder's details, derived from the card number. */
    private static JsonObject cardHolder(Request r) {
        String card = r.key("param_customer_card_no");
        if (!card.matches("\\d{4,12}")) return reply(101, "Card " + card + " is not issued.");
        JsonObject o = reply(100, "Card holder found.");
        o.addProperty("FirstName", "Card");
        o.addProperty("MiddleName", "");
        o.addProperty("LastName", SURNAMES[card.charAt(card.length() - 1) - '0']);
        o.addProperty("Gender", "M");
        o.addProperty("DoBFormat", "AD");
        o.addProperty("DobFormatId", "AD");
        o.addProperty("Dob", "1990-01-01");
        o.addProperty("MaritalStatus", "N");
        o.addProperty("FatherHusbandName", "Father Holder");
        o.addProperty("FatherHusbandType", "F");
        o.addProperty("GrandFather", "Grand Holder");
        o.addProperty("GrandFatherRelation", "GF");
        o.addProperty("Occupation", "Business");
        o.addProperty("OccupationName", "Business");
        o.addProperty("Nationality", "Nepal");
        o.addProperty("NationalityName", "Nepal");
        o.addProperty("PermanentState", "3");
        o.addProperty("PermanentDistrict", DISTRICTS[0][0]);
        o.addProperty("PermanentDistrictName", DISTRICTS[0][1]);
        o.addProperty("PermanentMunicipality", MUNICIPALITIES[0][0]);
        o.addProperty("PermanentWard", "4");
        o.addProperty("CurrentState", "3");
        o.addProperty("CurrentDistrict", DISTRICTS[0][0]);
        o.addProperty("CurrentDistrictName", DISTRICTS[0][1]);
        o.addProperty("CurrentMunicipality", MUNICIPALITIES[0][0]);
        o.addProperty("CurrentWard", "4");
        return o;
    }

    private static JsonArray idNames(String... pairs) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", pairs[i]);
            o.addProperty("Name", pairs[i + 1]);
            a.add(o);
        }
        return a;
    }

    /** The lists the KYC forms choose from, each of {Id, Name}; a country's id is its name. */
    private static JsonObject formOptions() {
        JsonObject o = reply(100, "Success");
        o.add("IdTypeList", idNames("0", "Citizenship", "1", "Passport", "2", "Driving License"));
        o.add("OccupationList", idNames("Business", "Business", "Service", "Service", "Student", "Student"));
        o.add("CountryList", idNames("Nepal", "Nepal", "India", "India"));
        o.add("MaritalStatusList", idNames("N", "Unmarried", "Y", "Married"));
        o.add("BeneficiaryRelationList", idNames("F", "Father", "M", "Mother", "S", "Spouse"));
        o.add("DistrictList", rows(new String[]{"Id", "Name"}, DISTRICTS));
        return o;
    }

    /** An existing wallet's KYC: its names; a number nobody registered has none (101). */
    private static JsonObject kycStatus(Request r) {
        Customer c = customer(r.key("customer_msisdn"));
        if (c == null) return reply(101, "No KYC uploaded yet.");
        JsonObject o = reply(100, "KYC found.");
        o.addProperty("CustomerMsisdn", c.msisdn);
        o.addProperty("FirstName", c.firstName);
        o.addProperty("MiddleName", c.middleName);
        o.addProperty("LastName", c.lastName);
        return o;
    }

    /** A new customer: the registration OTP must be the one sent; the names sent are kept for the lists. */
    private static JsonObject onBoardCustomer(Request r) {
        String msisdn = r.key("customer_msisdn");
        if (!r.key("otp").equals(REGISTRATION_OTP)) return reply(101, "The registration OTP is incorrect.");
        if (r.get("FirstName").isEmpty() || r.get("LastName").isEmpty()) return reply(101, "The customer's name is required.");
        synchronized (AgentEndpoints.class) {
            if (customer(msisdn) != null) return reply(101, msisdn + " is already registered.");
            CUSTOMERS.add(new Customer(msisdn, r.get("FirstName"), r.get("MiddleName"), r.get("LastName"),
                    r.fileNames.isEmpty() ? 0 : 1, now()));
        }
        return reply(100, r.get("FirstName") + " " + r.get("LastName") + " (" + msisdn + ") is registered.");
    }

    private static JsonObject updateKyc(Request r) {
        Customer c = customer(r.key("customer_msisdn"));
        return reply(100, "KYC of " + (c == null ? r.key("customer_msisdn") : c.firstName + " " + c.lastName) + " is uploaded.");
    }

    private static JsonObject named(String idKey, String id, String nameKey, String name) {
        JsonObject o = new JsonObject();
        o.addProperty(idKey, id);
        o.addProperty(nameKey, name);
        return o;
    }

    /** The agent registration forms' lists: states, districts (with StateId), municipalities (with DistrictId)... */
    private static JsonObject registrationInfo() {
        JsonObject o = reply(100, "Success");
        JsonArray states = new JsonArray();
        states.add(named("StateId", "3", "StateName", "Bagmati"));
        states.add(named("StateId", "4", "StateName", "Gandaki"));
        o.add("States", states);
        JsonArray districts = new JsonArray();
        for (String[] d : DISTRICTS) {
            JsonObject district = named("DistrictId", d[0], "District", d[1]);
            district.addProperty("StateId", d[2]);
            districts.add(district);
        }
        o.add("Districts", districts);
        JsonArray municipalities = new JsonArray();
        for (String[] m : MUNICIPALITIES) {
            JsonObject municipality = named("MunicipalityId", m[0], "MunicipalityName", m[1]);
            municipality.addProperty("DistrictId", m[2]);
            municipalities.add(municipality);
        }
        o.add("Municipalities", municipalities);
        o.add("RegistrationTypes", idNames("1", "Private Limited", "2", "Proprietorship"));
        o.add("BusinessTypes", idNames("1", "Retail Shop", "2", "Cooperative"));
        JsonArray banks = new JsonArray();
        for (String[] b : new String[][]{{"NABIL", "Nabil Bank"}, {"NIC", "NIC Asia Bank"}}) {
            JsonObject bank = named("BankId", b[0], "BankName", b[1]);
            bank.addProperty("Status", "1");
            banks.add(bank);
        }
        o.add("BankNames", banks);
        return o;
    }

    private static JsonObject checkAgent(Request r) {
        String msisdn = r.key("agent_msisdn");
        if (!msisdn.matches("9\\d{9}")) return reply(101, msisdn + " is not a valid mobile number.");
        if (agent(msisdn) != null || msisdn.equals(Ledger.AGENT_MSISDN) || msisdn.equals(Ledger.DISTRIBUTOR_MSISDN)) {
            return reply(101, msisdn + " is already an agent.");
        }
        return reply(100, msisdn + " can be registered as an agent.");
    }

    /**
     * A new agent, by a distributor (its wallet PIN checked; the agent goes under the account asking) or by itself;
     * the business name is required. The agent is placed beside the distributor (Kathmandu).
     */
    private static JsonObject registerAgent(BackendStandIn s, Request r, String msisdn, boolean byDistributor) {
        if (byDistributor && !r.get("PIN").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        String name = r.get("AgentName");
        if (name.isEmpty()) return reply(101, "The business name is required.");
        synchronized (AgentEndpoints.class) {
            if (agent(msisdn) != null) return reply(101, msisdn + " is already an agent.");
            AGENTS.add(new Agent(msisdn, name, "AG" + msisdn, 27.7100, 85.3200, now(),
                    byDistributor ? s.ledger.account(r.headers.get("Authorization")) : ""));
        }
        return reply(100, byDistributor ? name + " (" + msisdn + ") is registered as an agent."
                : "Thank you " + name + ". Your registration is under review.");
    }

    /** The page the request asks for: Offset is the page number (1 the first), Limit its size (10). */
    private static List<Object> page(List<?> all, Request r) {
        int page = Math.max(1, (int) CoreEndpoints.amount(r.get("Offset")).longValue());
        int limit = r.get("Limit").isEmpty() ? 10 : Integer.parseInt(r.get("Limit"));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * limit; i < all.size() && out.size() < limit; i++) out.add(all.get(i));
        return out;
    }

    /** A Y/N filter: "" lets every row through. */
    private static boolean yesNo(String filter, boolean value) {
        return filter.isEmpty() || filter.equalsIgnoreCase(value ? "Y" : "N");
    }

    /** Whether a CreatedDate (MM/dd/yyyy ...) falls on the days from..to (yyyy-MM-dd); an empty bound lets it through. */
    private static boolean createdWithin(String created, String from, String to) {
        String day = created.substring(6, 10) + "-" + created.substring(0, 2) + "-" + created.substring(3, 5);
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static boolean matches(Request r, String... texts) {
        String search = r.get("SearchText").trim().toLowerCase(Locale.ROOT);
        if (search.isEmpty()) return true;
        for (String t : texts) if (t.toLowerCase(Locale.ROOT).contains(search)) return true;
        return false;
    }

    /** The agent's customers, newest first, filtered by SearchText (name or number) and the Y/N filters. */
    private static JsonObject myCustomers(Request r) {
        List<Customer> found = new ArrayList<>();
        synchronized (AgentEndpoints.class) {
            for (int i = CUSTOMERS.size() - 1; i >= 0; i--) {
                Customer c = CUSTOMERS.get(i);
                if (!yesNo(r.get("KycStatus"), c.kycStatus == 1) || !yesNo(r.get("AppDownloaded"), false)
                        || !yesNo(r.get("HasCashedIn"), false)) continue;
                if (matches(r, c.msisdn, c.firstName + " " + c.lastName)) found.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (Object o : page(found, r)) {
            Customer c = (Customer) o;
            JsonObject item = new JsonObject();
            item.addProperty("MobileNumber", c.msisdn);
            item.addProperty("CustomerName", (c.firstName + " " + c.middleName + " " + c.lastName).replaceAll(" +", " "));
            item.addProperty("FirstName", c.firstName);
            item.addProperty("MiddleName", c.middleName);
            item.addProperty("LastName", c.lastName);
            item.addProperty("ProfileStatus", "0");
            item.addProperty("KycStatus", c.kycStatus);
            item.addProperty("KycApproveDate", "");
            item.addProperty("CreatedDate", c.createdDate);
            item.addProperty("KycStatusString", c.kycStatus == 1 ? "Uploaded" : "Not Uploaded");
            item.addProperty("IsAppDownloaded", "N");
            item.addProperty("HasCashedIn", "N");
            list.add(item);
        }
        JsonObject o = reply(100, list.size() == 0 ? "No customers found." : "Success");
        o.add("AgentCustomerList", list);
        return o;
    }

    /**
     * The agents the account asking registered (all active), newest first, filtered by SearchText (name or number),
     * Status and the days they were created on (CreatedFrom to CreatedTo).
     */
    private static JsonObject myAgents(Request r, String account) {
        List<Agent> found = new ArrayList<>();
        synchronized (AgentEndpoints.class) {
            for (int i = AGENTS.size() - 1; i >= 0; i--) {
                Agent a = AGENTS.get(i);
                if (!a.parent.equals(account)) continue;
                if (!r.get("Status").isEmpty() && !r.get("Status").equalsIgnoreCase("ACTIVE")) continue;
                if (!createdWithin(a.createdDate, r.get("CreatedFrom"), r.get("CreatedTo"))) continue;
                if (matches(r, a.msisdn, a.name)) found.add(a);
            }
        }
        JsonArray list = new JsonArray();
        for (Object o : page(found, r)) {
            Agent a = (Agent) o;
            JsonObject item = new JsonObject();
            item.addProperty("Name", a.name);
            item.addProperty("AgentCode", a.code);
            item.addProperty("MobileNo", a.msisdn);
            item.addProperty("Status", "ACTIVE");
            item.addProperty("ProfileStatus", "0");
            item.addProperty("CreatedDate", a.createdDate);
            list.add(item);
        }
        JsonObject o = reply(100, list.size() == 0 ? "No agents found." : "Success");
        o.add("AgentList", list);
        return o;
    }

    /** Kilometres between two places (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The agents within Distance km (default 5) of Latitude/Longitude, nearest first; with no location, every agent
     * (no distance known).
     */
    private static JsonObject agentsAround(Request r) {
        boolean located = !r.get("Latitude").isEmpty() && !r.get("Longitude").isEmpty();
        double lat = located ? Double.parseDouble(r.get("Latitude")) : 0;
        double lon = located ? Double.parseDouble(r.get("Longitude")) : 0;
        double within = r.get("Distance").isEmpty() ? 5 : CoreEndpoints.amount(r.get("Distance")).doubleValue();
        List<Object[]> near = new ArrayList<>();
        synchronized (AgentEndpoints.class) {
            for (Agent a : AGENTS) {
                double d = distance(lat, lon, a.latitude, a.longitude);
                if (!located || d <= within) near.add(new Object[]{a, d});
            }
        }
        if (located) near.sort((x, y) -> Double.compare((double) x[1], (double) y[1]));
        JsonArray list = new JsonArray();
        for (Object[] n : near) {
            Agent a = (Agent) n[0];
            JsonObject item = new JsonObject();
            item.addProperty("Name", a.name);
            item.addProperty("NameExtra", a.code);
            item.addProperty("Distance", located ? String.format(Locale.US, "%.2f", (double) n[1]) : "");
            item.addProperty("AccCode", a.code);
            item.addProperty("Msisdn", a.msisdn);
            item.addProperty("Latitude", String.valueOf(a.latitude));
            item.addProperty("Longitude", String.valueOf(a.longitude));
            item.addProperty("Type", "agent");
            list.add(item);
        }
        JsonObject o = reply(100, list.size() + " agents found.");
        o.add("ResponseData", list);
        return o;
    }
}
