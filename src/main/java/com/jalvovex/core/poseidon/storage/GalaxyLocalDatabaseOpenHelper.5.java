package com.jalvovex.core.poseidon.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvovex.core.poseidon.sync.hr.BenefitEligibilityProviderContract;
import com.jalvovex.core.poseidon.sync.hr.BenefitUsabilityProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsDetailProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsQuestionProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsResponseProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.QuestionTypesProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewTemplateProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract;
import com.jalvovex.core.poseidon.sync.location.LocationsProviderContract;
import com.jalvovex.core.poseidon.sync.trips.TripsProviderContract;
import com.jalvovex.core.ui.hr.ImageProviderContract;

public class GalaxyLocalDatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Rows are identified by EMPLOYEEBENEFITUSAGE_ID, not _ID. Inserting a row whose usage ID
     * already exists deletes the old row and inserts the new one, so the row gets a fresh _ID
     * unless one is supplied, and any _ID held elsewhere for the old row stops matching. A row
     * with a null usage ID is skipped without an error, so a batch carries on and that row is
     * simply absent. Every create statement in this class follows the same pattern on its own ID
     * column.
     */
    public static final String SQL_CREATE_EMPLOYEE_BENEFIT_USAGE = "CREATE TABLE IF NOT EXISTS " + BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getTABLE_NAME() + " (" +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEEBENEFITUSAGE_ID()+" TEXT NOT NULL  ON CONFLICT IGNORE ," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEE_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEEID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getSTARTDATE() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getENDDATE() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getDESCRIPTION() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getTIMEOFF() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getBENEFIT_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getBENEFITNAME() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getBENEFITSUBTYPE() + " INTEGER," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getNOTES() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getAPPROVEDBY_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getAPPROVEDBYID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEEBENEFIT_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getCREATEDON() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getCREATEDBY_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getLASTUPDATED() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getLASTUPDATEDBY_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getRECORDTIMESTAMP() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getMYSTATE() + " INTEGER," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getRETRIEVALTIMESTAMP() + " TEXT," +
            " UNIQUE ("+BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEEBENEFITUSAGE_ID()+") ON CONFLICT REPLACE " +
            " " +
            ")";
    /**
     * TRIP_ID is also the parent key that the locations table (SQL_CREATE_LOCATIONS) references,
     * with delete and update cascades, so it must keep its UNIQUE constraint. Coordinates,
     * DISTANCE and times are TEXT columns, so SQLite stores numbers written here as text and
     * compares them as strings. ORDER BY on DISTANCE puts "10.5" before "9.2" unless the column is
     * cast to REAL.
     */
    public static final String SQL_CREATE_MILEAGE_TRACKING = "CREATE TABLE IF NOT EXISTS " + TripsProviderContract.TripsProv.Companion.getTABLE_NAME() + " (" +
            TripsProviderContract.TripsProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            TripsProviderContract.TripsProv.Companion.getTRIP_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            TripsProviderContract.TripsProv.Companion.getSTART_ADDRESS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_ADDRESS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTART_SHORT_ADDRESS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_SHORT_ADDRESS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTART_LAT() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTART_LON() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_LAT() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_LON() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getTRIP_TYPE() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getDISTANCE() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_TIME() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTART_TIME() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getTRIP_STATUS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getLAST_KNOWN_LAT() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getLAST_KNOWN_LON() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getPOTENTIAL_VALUE() + " TEXT," +
            " UNIQUE ("+ TripsProviderContract.TripsProv.Companion.getTRIP_ID()+") ON CONFLICT REPLACE " +
            " " +
            ")";
    /**
     * Pictures are identified by Image_ID, with the same replace-on-duplicate and skip-on-null
     * rules as the other tables. MyState is INTEGER here, as it is in the benefit usage table.
     */
    public static final String SQL_CREATE_PROFILE_PICTURE = "CREATE TABLE IF NOT EXISTS " + ImageProviderContract.ImageProv.Companion.getTABLE_NAME() + " (" +
            ImageProviderContract.ImageProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            ImageProviderContract.ImageProv.Companion.getImage_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            ImageProviderContract.ImageProv.Companion.getEntity_ID() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getMyState() + " INTEGER," +
            ImageProviderContract.ImageProv.Companion.getCreatedBy_ID() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getCreatedOn() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getLastUpdated() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getLastUpdatedBy_ID() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getPicture() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getRecordTimeStamp() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getRetrievalTimeStamp() + " TEXT," +
            " UNIQUE (" + ImageProviderContract.ImageProv.Companion.getImage_ID() + ") ON CONFLICT REPLACE " +
            " " +
            ")";    public static final String SQL_CREATE_LOCATIONS = "CREATE TABLE IF NOT EXISTS " + LocationsProviderContract.LocationProv.Companion.getTABLE_NAME() + " (" +
            LocationsProviderContract.LocationProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            LocationsProviderContract.LocationProv.Companion.getLOCATION_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            LocationsProviderContract.LocationProv.Companion.getLOG_TIME() + " TEXT," +
            LocationsProviderContract.LocationProv.Companion.getLAT() + " TEXT," +
            LocationsProviderContract.LocationProv.Companion.getLON() + " TEXT," +
            LocationsProviderContract.LocationProv.Companion.getTRIP_ID() + " TEXT," +
            " FOREIGN KEY (" + LocationsProviderContract.LocationProv.Companion.getTRIP_ID() + ") REFERENCES " + TripsProviderContract.TripsProv.Companion.getTABLE_NAME() + "(" + TripsProviderContract.TripsProv.Companion.getTRIP_ID() + ")ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (" + LocationsProviderContract.LocationProv.Companion.getLOCATION_ID() + ") ON CONFLICT REPLACE " +
            " " +
            ")";
    /**
     * EMPLOYEEREVIEWDETAIL_ID must stay UNIQUE because the question table references it. SQLite
     * reports a foreign key mismatch when the referenced column is neither unique nor a primary
     * key. The REFERENCES clauses take effect only on connections where foreign key support is on.
     * When it is, deleting a review removes its details, their questions and those questions'
     * responses, and changing an ID rewrites it in the rows below.
     */
    public static final String SQL_CREATE_REVIEWS_DETAIL = "CREATE TABLE IF NOT EXISTS " + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getTABLE_NAME() + " (" +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getCREATEDBY_ID() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getCREATEDON() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEW_ID() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getLASTUPDATED() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getMYSTATE() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getRECORDTIMESTAMP() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getRETRIEVALTIMESTAMP() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getLASTUPDATEDBY_ID() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getREVIEWTEMPLATEDETAIL_ID() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getSECTIONNAME() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getSORTORDER() + " TEXT," +
            " FOREIGN KEY (" + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEW_ID() + ") REFERENCES " + ReviewsProviderContract.ReviewsProv.Companion.getTABLE_NAME() + "(" + ReviewsProviderContract.ReviewsProv.Companion.getEMPLOYEEREVIEW_ID() + ")ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (" + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + ") ON CONFLICT REPLACE " + " " + ")";

    /**
     * REVIEWQUESTION_ID is the parent key for responses, so it needs its UNIQUE constraint for the
     * same reason. The reviewer, reviewee and read-only flags are INTEGER, while MYSTATE and
     * SORTORDER here are TEXT.
     */
    public static final String SQL_CREATE_REVIEWS_QUESTIONS = "CREATE TABLE IF NOT EXISTS " + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getTABLE_NAME() + " (" +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWQUESTION_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getANSWER() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getCREATEDBY_ID() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getCREATEDON() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getLASTUPDATED() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getLASTUPDATEDBY_ID() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getMEMO() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getMYSTATE() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getRECORDTIMESTAMP() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getQUESTIONTEXT() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getRETRIEVALTIMESTAMP() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getSORTORDER() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getTYPE() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWER_ASSIGNED() + " INTEGER," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWEE_ASSIGNED() + " INTEGER," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREAD_ONLY() + " INTEGER," +
            " FOREIGN KEY (" + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + ") REFERENCES " + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getTABLE_NAME() + "(" + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + ")ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (" + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWQUESTION_ID() + ") ON CONFLICT REPLACE " + " " + ")";

    /**
     * SORTORDER and SCORE are TEXT here, as SORTORDER is in the detail and question tables, so
     * ordering by them gives "10" before "2". Cast to INTEGER when numeric order is needed.
     */
    public static final String SQL_CREATE_REVIEWS_RESPONSE = "CREATE TABLE IF NOT EXISTS " + EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getTABLE_NAME() + " (" +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getREVIEWRESPONSE_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getCREATEDBY_ID() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getCREATEDON() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getDESCRIPTION() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getLASTUPDATED() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getLASTUPDATEDBY_ID() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getMYSTATE() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getRECORDTIMESTAMP() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getRESPONSETEXT() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getRETRIEVALTIMESTAMP() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getREVIEWQUESTION_ID() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getSCORE() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getSELECTED() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getSORTORDER() + " TEXT," +
            " FOREIGN KEY (" + EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getREVIEWQUESTION_ID() + ") REFERENCES " + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getTABLE_NAME() + "(" + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWQUESTION_ID() + ")ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (" + EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getREVIEWRESPONSE_ID() + ") ON CONFLICT REPLACE " + " " + ")";

    /**
     * DROP TABLE IF EXISTS does nothing when the table is absent, so these statements can run on a
     * database of any age. With foreign keys on, dropping a parent table first deletes its rows,
     * and that delete cascades into child tables that still exist.
     */
    private static final String SQL_DELETE_REVIEWS =
            "DROP TABLE IF EXISTS " + ReviewsProviderContract.ReviewsProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_REVIEWS_DETAIL =
            "DROP TABLE IF EXISTS " + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_QUESTIONS =
            "DROP TABLE IF EXISTS " + EmployeeReviewsQuestionProviderContract.QuestionProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_QUESTION_TYPES =
            "DROP TABLE IF EXISTS " + QuestionTypesProviderContract.QuestionTypesProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_REVIEW_RESPONSE =
            "DROP TABLE IF EXISTS " + EmployeeReviewsResponseProviderContract.ResponseProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_BENEFIT_ELIGIBILITY =
            "DROP TABLE IF EXISTS " + BenefitEligibilityProviderContract.BenefitEligibilityProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_BENEFIT_USAGE =
            "DROP TABLE IF EXISTS " + BenefitUsabilityProviderContract.BenefitUsageProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_REVIEW_TEMPLATE =
            "DROP TABLE IF EXISTS " + ReviewTemplateProviderContract.ReviewTemplateProv.getTABLE_NAME();
    private static final String SQL_DELETE_PROFILE_PICTURE =
            "DROP TABLE IF EXISTS " + ImageProviderContract.ImageProv.getTABLE_NAME();



    /**
     * On first open the helper compares version with the one stored in the file and then runs
     * onCreate, onUpgrade or onDowngrade as needed. A null name gives an in-memory database, which
     * cannot use write-ahead logging.
     */
    public GalaxyLocalDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Write-ahead logging has to be switched on here, before the connection runs onCreate or
        // any upgrade. With it, readers can work alongside the single writer instead of waiting
        // for it.
        db.enableWriteAheadLogging();
        super.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        createTables(db);
    }

}
